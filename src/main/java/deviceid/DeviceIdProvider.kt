package deviceid

import java.util.UUID

/**
 * 기기 ID를 생성한다.
 */
class DeviceIdProvider(
    private val currentFlavor: String,
    private val currentSerial: String,
    private val generateRandomUUIDUseCase: UuidGenerator
) {

    fun resolveDeviceId(): String {
        return if (currentFlavor == "lanvonexAmazonUiTvApp" && currentSerial.isNotBlank() && currentSerial != "unknown") {
            // Fire TV 기기에서는 시리얼 번호로부터 고정된 ID를 만든다.
            UUID.nameUUIDFromBytes(currentSerial.toByteArray()).toString()
        } else {
            generateRandomUUIDUseCase.generate()
        }
    }
}
