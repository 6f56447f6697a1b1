// Local stand-in for the Login with Amazon SDK (com.amazon.identity.auth.device), which the package
// registries do not serve. It holds only the members the app calls; it signs nobody in: every
// authorization reports that Login with Amazon is not available.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.api.workflow.RequestContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** An authorization asking for scopes, run in a request context. */
public final class AuthorizeRequest {

    /** The type that the listeners of an authorization name in getRequestType(). */
    public static final String REQUEST_TYPE = "com.amazon.identity.auth.device.authorization.request.authorize";

    private final RequestContext requestContext;
    private final List<Scope> scopes;

    private AuthorizeRequest(RequestContext requestContext, List<Scope> scopes) {
        this.requestContext = requestContext;
        this.scopes = Collections.unmodifiableList(scopes);
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }

    public List<Scope> getScopes() {
        return scopes;
    }

    public static final class Builder {
        private final RequestContext requestContext;
        private final List<Scope> scopes = new ArrayList<>();

        public Builder(RequestContext requestContext) {
            this.requestContext = requestContext;
        }

        public Builder addScopes(Scope... scopes) {
            this.scopes.addAll(Arrays.asList(scopes));
            return this;
        }

        public AuthorizeRequest build() {
            return new AuthorizeRequest(requestContext, new ArrayList<>(scopes));
        }
    }
}
