// Local stand-in for the Login with Amazon SDK (com.amazon.identity.auth.device), which the package
// registries do not serve. It holds only the members the app calls; it signs nobody in: every
// authorization reports that Login with Amazon is not available.
package com.amazon.identity.auth.device;

/** An error of a Login with Amazon request, of a given {@link ERROR_TYPE}. */
public class AuthError extends Exception {

    /** The kinds of errors a request reports. */
    public enum ERROR_TYPE {
        ERROR_UNKNOWN,
        ERROR_ACCESS_DENIED
    }

    private final ERROR_TYPE type;

    public AuthError(String message, ERROR_TYPE type) {
        super(message);
        this.type = type;
    }

    public ERROR_TYPE getType() {
        return type;
    }
}
