/*
 * Builds the user payload of the analytics events from the current session on each read; with no
 * session or no account, the ids are empty strings rather than null.
 */
package info

import analytics.Payload
import session2.SessionManager

/**
 * The signed-in user, as the analytics events report it.
 */
class UserInfoProvider(private val sessionManager: SessionManager) {

    val userInfo: Payload.UserInfo
        get() {
            val sessionInfo = sessionManager.sessionInfo
            return Payload.UserInfo(
                publicId = sessionInfo?.publicId.orEmpty(),
                globalAccountId = sessionInfo?.accountInfo?.publicId.orEmpty()
            )
        }
}
