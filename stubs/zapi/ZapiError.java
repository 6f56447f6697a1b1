// The local stand-in for the zapi backend: an error answer as ZapiErrorMapper maps it (HTTP status, internal_code, errors).
package zapi;

import com.google.gson.JsonObject;

/** Thrown by a handler; the router writes it as the zapi error body. */
public final class ZapiError extends RuntimeException {
    /** No session (no or unknown session cookie): the app says hello again and retries (LoginPresenter, ZapiErrorHandler). */
    public static final int NO_SESSION = 3;
    /** Not available to the account (a channel, replay or timeshift it may not watch); the app reads no code of its own for it. */
    public static final int NOT_AVAILABLE = 1;
    /** Not logged in: the call needs the account (the app reads no code of its own for it; a failed call). */
    public static final int NOT_LOGGED_IN = 2;
    /** Client not supported (unknown app_tid): LoginPresenter's system error. */
    public static final int UNKNOWN_CLIENT = 12;
    /** A wrong youth protection PIN; attempts_left tells how many tries remain (ZapiExceptionMapper). */
    public static final int WRONG_PIN = 261;
    /** Wrong credentials: LoginPresenter's sign_in_error. */
    public static final int WRONG_CREDENTIALS = 200;
    /** A form field is invalid; errors.login holds the message (LoginPresenter, code 203). */
    public static final int INVALID_FIELD = 203;

    private final int httpStatus;
    private final int internalCode;
    private final String loginMessage;
    private final JsonObject fields = new JsonObject();

    public ZapiError(int httpStatus, int internalCode, String loginMessage) {
        super("zapi error " + internalCode + " (HTTP " + httpStatus + ")");
        this.httpStatus = httpStatus;
        this.internalCode = internalCode;
        this.loginMessage = loginMessage;
    }

    public static ZapiError noSession() {
        return new ZapiError(403, NO_SESSION, null);
    }

    public static ZapiError notAvailable() {
        return new ZapiError(403, NOT_AVAILABLE, null);
    }

    public static ZapiError notLoggedIn() {
        return new ZapiError(403, NOT_LOGGED_IN, null);
    }

    public static ZapiError wrongCredentials() {
        return new ZapiError(400, WRONG_CREDENTIALS, null);
    }

    public static ZapiError invalidLogin(String message) {
        return new ZapiError(400, INVALID_FIELD, message);
    }

    /** Adds a top-level field of the error body (attempts_left, num_to_record, ...). */
    public ZapiError with(String field, Number value) {
        fields.addProperty(field, value);
        return this;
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
        fields.entrySet().forEach(field -> body.add(field.getKey(), field.getValue()));
        if (loginMessage != null) {
            JsonObject errors = new JsonObject();
            errors.addProperty("login", loginMessage);
            body.add("errors", errors);
        }
        return body;
    }
}
