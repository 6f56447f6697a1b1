/*
 * Sink for a message together with the name of the class that logged it.
 */
package app.logging2

interface Logger {
    fun log(text: String, javaClassName: String)
}
