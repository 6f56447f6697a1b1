package com.lanvonex.core.model.programinfo

/**
 * Domain class for person in cast and crew.
 */
data class Person(val name: String?, val imageUrl: String?, val role: String?)
