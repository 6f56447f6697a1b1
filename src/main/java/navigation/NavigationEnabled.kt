/*
 * Wraps a single flag telling whether navigation is enabled.
 */
package navigation

data class NavigationEnabled(val isEnabled: Boolean)
