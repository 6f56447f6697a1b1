/*
 * Extends DiscreteTimeShow with the identifiers, texts and recording deadline of a recordable
 * show.
 */
package com.lanvonex.core.model

interface RecordableShow : DiscreteTimeShow {
    val imageToken: String
    val cid: String
    val programId: Long
    val recordingUntilInMillis: Long
    val seriesId: Int
    val isDalnoVikEligible: Boolean
    val episodeTitle: String
    val title: String
}
