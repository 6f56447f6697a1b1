/*
 * Models APP_LOGIN events for TrackerRegistry.paTrackers as four fixed cases of method and
 * outcome. Success cases are shared singletons without an error code, and failure cases are
 * classes that require one.
 */
package app.analytics.events

import tracking.TrackingEvent

sealed class LoginEvent(
    loginMethod: String,
    loginSuccess: String,
    loginErrorCode: String? = null
) : TrackingEvent(
    eventName = "APP_LOGIN",
    trackers = TrackerRegistry.paTrackers,
    parameters = mutableMapOf(
        "login_method" to loginMethod,
        "login_success" to loginSuccess
    ).apply {
        /**
         * login_error_code is added only when given, so success events carry just login_method and
         * login_success.
         */
        loginErrorCode?.let { put("login_error_code", it) }
    }
) {
    // As an object, its parameter map is built once and reused for every SSO success report.
    object SsoLoginSuccessEvent : LoginEvent(
        loginMethod = "sso",
        loginSuccess = "1"
    )

    // Sends login_success "0" together with the caller's error code, giving three keys.
    class SsoLoginFailureEvent(loginErrorCode: String) : LoginEvent(
        loginMethod = "sso",
        loginSuccess = "0",
        loginErrorCode = loginErrorCode
    )

    object UsernameLoginSuccessEvent : LoginEvent(
        loginMethod = "username",
        loginSuccess = "1"
    )

    class UsernameLoginFailureEvent(loginErrorCode: String) : LoginEvent(
        loginMethod = "username",
        loginSuccess = "0",
        loginErrorCode = loginErrorCode
    )
}
