/*
 * Immutable holder of the values needed to switch a subscription: the old and new SKU, the old
 * purchase token and a proration mode code. Instances come only from Builder, obtained through
 * builder(). The string setters turn null into an empty string. build rejects a blank old SKU, old
 * token or new SKU, or an unset proration mode, with IllegalArgumentException, checking in that
 * order with the mode before the new SKU.
 */
package com.lanvonex.android.iab.crossgrading

class CrossGradeRequest private constructor() {

    var oldSku = ""
        private set
    var newSku = ""
        private set
    var oldPurchaseToken = ""
        private set
    /**
     * -1 marks an unset mode, and build refuses it.
     */
    var prorationMode = -1
        private set

    /**
     * The internal constructor means code outside this module has to go through builder().
     */
    class Builder internal constructor() {
        private var oldSku = ""
        private var newSku = ""
        private var oldPurchaseToken = ""
        private var prorationMode = -1

        fun setOldSku(oldSku: String?): Builder {
            this.oldSku = oldSku ?: ""
            return this
        }

        fun setNewSku(newSku: String?): Builder {
            this.newSku = newSku ?: ""
            return this
        }

        fun setOldPurchaseToken(oldPurchaseToken: String?): Builder {
            this.oldPurchaseToken = oldPurchaseToken ?: ""
            return this
        }

        fun setProrationMode(prorationModeString: String?): Builder {
            // Unlike the other setters, a null string throws NullPointerException through !!; the
            // string is mapped to a code by ProrationMode.fromValue.
            this.prorationMode = ProrationMode.fromValue(prorationModeString!!).code
            return this
        }

        fun build(): CrossGradeRequest {
            require(oldSku.isNotBlank()) {
                "Old Sku value is essential to build cross grading request"
            }

            require(oldPurchaseToken.isNotBlank()) {
                "Old Purchase Token value is essential to build cross grading request"
            }

            require(prorationMode != -1) {
                "Proration Mode value is essential to build cross grading request"
            }

            require(newSku.isNotBlank()) {
                "New Sku value is essential to build cross grading request"
            }

            val request = CrossGradeRequest()
            request.newSku = newSku
            request.oldSku = oldSku
            request.oldPurchaseToken = oldPurchaseToken
            request.prorationMode = prorationMode

            return request
        }
    }

    companion object {
        fun builder(): Builder {
            return Builder()
        }
    }
}
