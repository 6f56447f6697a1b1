/*
 * Serializable abstract base for the events the tracker caches and posts.
 */
package com.lanvonex.ztracker.zolagus.core

import kotlinx.serialization.Serializable

@Serializable
abstract class ZolagusEvent
