// Local stand-in for the Login with Amazon SDK (com.amazon.identity.auth.device), which the package
// registries do not serve. It holds only the members the app calls; it signs nobody in: every
// authorization reports that Login with Amazon is not available.
package com.amazon.identity.auth.device.api;

/** Receives the outcome of a Login with Amazon call. */
public interface Listener<T, U> {

    void onSuccess(T result);

    void onError(U error);
}
