package app.cast2

class CastConfig(
        val castEnabled: Boolean,
        val miniControllerEnabled: Boolean,
        val targetActivityClassName: String,
        val expandedControllerClassName: String?,
        val tvCompatible: Boolean,
        private val receiverAppId: String,
        private val relaunch: Boolean) {

    /** The cast receiver application the sender starts on the device. */
    fun receiverApplicationId(): String = receiverAppId

    /** Whether a receiver that already runs is started again. */
    fun relaunchIfRunning(): Boolean = relaunch
}
