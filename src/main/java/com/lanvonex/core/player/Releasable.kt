/*
 * Lets an object free the resources it holds when asked.
 */
package com.lanvonex.core.player

interface Releasable {
    fun release()
}
