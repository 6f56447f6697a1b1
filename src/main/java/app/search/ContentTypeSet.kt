/*
 * Holds a fixed set of requested content types and answers membership checks; ALL contains every
 * ContentType value.
 */
package app.search

class ContentTypeSet {
    constructor(vararg types: ContentType) {
        this.types = types
    }

    private val types: Array<out ContentType>

    fun typeRequested(type: ContentType): Boolean {
        return types.contains(type)
    }

    companion object {
        val ALL = ContentTypeSet(*ContentType.values())
    }
}
