/*
 * Immutable cast settings: feature switches plus activity and controller class names.
 */
package app.cast2

class CastConfig(
        val castEnabled: Boolean,
        val miniControllerEnabled: Boolean,
        val targetActivityClassName: String,
        val expandedControllerClassName: String?,
        val tvCompatible: Boolean)
