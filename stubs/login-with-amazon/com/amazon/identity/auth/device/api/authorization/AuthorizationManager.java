// Local stand-in for the Login with Amazon SDK (com.amazon.identity.auth.device), which the package
// registries do not serve. It holds only the members the app calls; it signs nobody in: every
// authorization reports that Login with Amazon is not available.
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

/** Starts authorizations and signs the user out. */
public final class AuthorizationManager {

    static final String NOT_AVAILABLE = "Login with Amazon is not available in this build";

    private AuthorizationManager() {
    }

    /** Reports to the request context's listeners that Login with Amazon is not available. */
    public static void authorize(AuthorizeRequest request) {
        request.getRequestContext().deliverError(AuthorizeRequest.REQUEST_TYPE,
                new AuthError(NOT_AVAILABLE, AuthError.ERROR_TYPE.ERROR_UNKNOWN));
    }

    /** Nobody is ever signed in with Amazon here, so signing out always succeeds. */
    public static void signOut(Context context, Listener<Void, AuthError> listener) {
        listener.onSuccess(null);
    }
}
