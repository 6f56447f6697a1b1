/*
 * Posts a batch of events and returns the raw HTTP response.
 */
package com.lanvonex.ztracker.zolagus.core.source.remote

import io.ktor.client.statement.HttpResponse

interface ZolagusApi {
    suspend fun postEvents(body: ZolagusRequestBody): HttpResponse
}
