// Local stand-in for the Login with Amazon SDK (com.amazon.identity.auth.device), which the package
// registries do not serve. It holds only the members the app calls; it signs nobody in: every
// authorization reports that Login with Amazon is not available.
package com.amazon.identity.auth.device.api.authorization;

/** The result of a successful authorization: the access token of the signed in user. */
public final class AuthorizeResult {

    private final String accessToken;

    public AuthorizeResult(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
