/*
 * Login state: either logged out, or logged in carrying its ZSessionInfo.
 */
package app.session

import com.lanvonex.zsessionmanager.model.ZSessionInfo

sealed class SessionStatus {
    object LoggedOut : SessionStatus()
    class LoggedIn(val sessionInfo: ZSessionInfo) : SessionStatus()
}
