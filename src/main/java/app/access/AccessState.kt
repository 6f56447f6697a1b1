/*
 * Represents channel access as granted, with a trial flag and label, or denied, whose label is
 * always null.
 */
package app.access

sealed class AccessState(val active: Boolean, val free: Boolean, val label: String?) {
    class Granted(val trial: Boolean, label: String?, active: Boolean, free: Boolean) : AccessState(active, free, label)
    class Denied(active: Boolean, free: Boolean) : AccessState(active, free, null)
}
