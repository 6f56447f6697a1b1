package session.parse

import com.lanvonex.zsessionmanager.model.ZSessionInfo

/**
 * Reports a parse outcome: Success holding the ZSessionInfo, or Failure.
 */
sealed class SessionInfoResult {
    class Success(val zSessionInfo: ZSessionInfo) : SessionInfoResult()
    class Failure(message: String?) : SessionInfoResult()
}
