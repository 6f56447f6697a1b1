/*
 * Posting outcomes: StatusError carrying an HTTP status code, or Empty.
 */
package com.lanvonex.ztracker.zolagus.core.source.remote

sealed class PostResult {
    class StatusError(val statusCode: Int) : PostResult()
    object Empty : PostResult()
}
