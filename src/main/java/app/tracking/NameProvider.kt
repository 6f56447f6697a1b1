/*
 * Base type for classes that expose a single string name.
 */
package app.tracking

abstract class NameProvider {
    abstract val name: String
}
