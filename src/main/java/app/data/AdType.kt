/*
 * Base for ad style singletons, each carrying its serialized string form.
 */
package app.data

sealed class AdType(
    val serialized: String
)
