/*
 * Single-method callback that delivers one String result to its caller.
 */
package app.callback2

interface StringCallback {
    fun onResult(result: String)
}
