/*
 * Identifies a show to restart by its program ID and cid.
 */
package com.lanvonex.core.model

data class RestartShow(
    val programId: Long,
    val cid: String
)
