/*
 * Carries the appId given to the tracker. The builder keeps appId mutable until build() copies it
 * into this data class.
 */
package com.lanvonex.ztracker.zolagus.ad

data class TeldaBexTrackerParams(
    val appId: Int
) {

    /**
     * Builds TeldaBexTrackerParams
     */
    class TeldaBexTrackerParamsBuilder(
        var appId: Int
    ) {

        /**
         * Builds the parameters for TeldaBex Tracker
         */
        fun build(): TeldaBexTrackerParams {
            return TeldaBexTrackerParams(appId)
        }

        companion object {
            /**
             * -1 is the appId that results when no action ever assigns one.
             */
            val defaultBuilder: TeldaBexTrackerParamsBuilder = TeldaBexTrackerParamsBuilder(-1)
            /**
             * This action copies defaultBuilder's appId onto its receiver. When the receiver is
             * defaultBuilder itself, as in initialize, the value stays the same.
             */
            val defaultAction: TeldaBexTrackerParamsBuilder.() -> Unit = {
                appId = defaultBuilder.appId
            }
        }
    }
}
