/*
 * Builds a JSON POST to the configured endpoint that carries the request body and the user agent,
 * logs the body, and executes the request on the injected client.
 */
package com.lanvonex.ztracker.zolagus.core.source.remote

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.client.utils.EmptyContent
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import tracking.util.TrackerSink

class ZolagusApiImpl(
    private val httpClient: HttpClient,
    private val logger: TrackerSink,
    private val userAgent: String,
    private val endpoint: String
) : ZolagusApi {
    override suspend fun postEvents(body: ZolagusRequestBody): HttpResponse {
        logger.write("ZolagusApiImpl[postEvents] request body $body")

        val builder = HttpRequestBuilder()
        // A placeholder base URL; takeFrom below overwrites it with the parts parsed from
        // endpoint.
        builder.url("http", "localhost", 0, "/")
        builder.method = HttpMethod.Post
        builder.body = EmptyContent
        builder.url.takeFrom(endpoint)
        builder.contentType(ContentType.Application.Json)
        builder.header(HttpHeaders.UserAgent, userAgent)
        // The request object replaces the empty body, and the client's installed JSON serializer
        // encodes it because the content type is JSON.
        builder.body = body

        val statement = HttpStatement(builder = builder, client = httpClient)

        return statement.execute()
    }
}
