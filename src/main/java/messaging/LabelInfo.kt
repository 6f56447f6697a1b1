/*
 * Holds an optional string value that outside code can read but not set.
 */
package messaging

class LabelInfo {
    var value: String? = null
        private set
}
