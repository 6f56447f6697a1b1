/*
 * Gives types a single destroy method through which they are told to tear down.
 */
package lifecycle

interface Destroyable {
    fun destroy()
}
