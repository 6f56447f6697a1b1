// The local stand-in for the zapi backend: a forgot-password request it received.
package zapi;

import java.time.Instant;

/** The login of a zapi/forgot-password call, whether it is the account's, and the caller's session (null if none). */
public record ForgotPasswordRequest(String login, boolean knownAccount, String sessionId, Instant receivedAt) {
}
