/*
 * Click action holding a program id and a private cid, with hand-written value equality.
 */
package com.lanvonex.core.component.hub.series

class RecordEpisode protected constructor() : ClickAction() {

    var programId: Long = 0L
        private set

    private var cid: String? = null

    /**
     * Equal only to another RecordEpisode with the same programId and the same cid, where two null
     * cids also count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RecordEpisode) return false

        if (programId != other.programId) return false
        if (cid != other.cid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = programId.hashCode()
        result = 31 * result + cid!!.hashCode()
        return result
    }

    override fun toString(): String = "RecordEpisode(programId=$programId, cid=$cid)"
}
