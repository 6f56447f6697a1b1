// The local stand-in for the zapi backend: an error answer as ZapiErrorMapper maps it (HTTP status, internal_code, errors).
package zapi;

import com.google.gson.JsonObject;

/** Thrown by a handler; the router writes it as the zapi error body. */
public final class ZapiError extends RuntimeException {
    /** No session (no or unknown session cookie): the app says hello again and retries (LoginPresenter, ZapiErrorHandler). */
    public static final int NO_SESSION = 3;
    /** Client not supported (unknown app_tid): LoginPresenter's system error. */
    public static final int UNKNOWN_CLIENT = 12;
    /** Wrong credentials: LoginPresenter's sign_in_error. */
    public static final int WRONG_CREDENTIALS = 200;
    /** A form field is invalid; errors.login holds the message (LoginPresenter, code 203). */
    public static final int INVALID_FIELD = 203;

    private final int httpStatus;
    private final int internalCode;
    private final String loginMessage;

    public ZapiError(int httpStatus, int internalCode, String loginMessage) {
        super("zapi error " + internalCode + " (HTTP " + httpStatus + ")");
        this.httpStatus = httpStatus;
        this.internalCode = internalCode;
        this.loginMessage = loginMessage;
    }

    public static ZapiError noSession() {
        return new ZapiError(403, NO_SESSION, null);
    }

    public static ZapiError wrongCredentials() {
        return new ZapiError(400, WRONG_CREDENTIALS, null);
    }

    public static ZapiError invalidLogin(String message) {
        return new ZapiError(400, INVALID_FIELD, message);
    }

    public int httpStatus() {
        return httpStatus;
    }

    /** {"success": false, "http_status", "internal_code"[, "errors": {"login"}]}: the fields ZapiErrorResponse reads. */
    public JsonObject body() {
        JsonObject body = new JsonObject();
        body.addProperty("success", false);
        body.addProperty("http_status", httpStatus);
        body.addProperty("internal_code", internalCode);
        if (loginMessage != null) {
            JsonObject errors = new JsonObject();
            errors.addProperty("login", loginMessage);
            body.add("errors", errors);
        }
        return body;
    }
}
