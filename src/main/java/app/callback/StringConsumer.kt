/*
 * Callback that receives a single String value, which may be null.
 */
package app.callback

interface StringConsumer {
  fun accept(value: String?)
}
