/*
 * Masks the UUID, prefixes any non-null argument text plus a space, and hands the result to the
 * display.
 */
package app.settings.uuid

class UuidPresenter(
    private val factory: DeviceUuidMasker,
    private val view: UuidDisplay
) {
    fun sendWithUuid(argumentsString: String?) {
        var uuid = factory.getMaskedUuid()
        if (argumentsString != null) {
            uuid = "$argumentsString $uuid"
        }
        view.showUuid(uuid)
    }
}
