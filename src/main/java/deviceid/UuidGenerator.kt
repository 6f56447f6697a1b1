package deviceid

import java.util.UUID

/**
 * UUID(RFC 4122)를 생성한다.
 */
class UuidGenerator {

    fun generate(): String = UUID.randomUUID().toString()
}
