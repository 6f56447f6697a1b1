/*
 * Holds an optional byte array that other classes can read but not assign.
 */
package app.recording

class BinaryPayload {
    var data: ByteArray? = null
        private set
}
