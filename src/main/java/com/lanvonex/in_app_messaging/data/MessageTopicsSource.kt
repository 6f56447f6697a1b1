/*
 * An abstraction for any provider of topic names as a list of strings.
 */
package com.lanvonex.in_app_messaging.data

interface MessageTopicsSource {
    fun getTopics() : List<String>
}
