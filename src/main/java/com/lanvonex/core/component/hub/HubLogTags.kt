/*
 * Shared log tag for hub code.
 */
package com.lanvonex.core.component.hub

object HubLogTags {
    /**
     * The tag is the simple name of HubViewStateFactory, not of this object.
     */
    val tag: String = HubViewStateFactory::class.java.simpleName
}
