// Local stand-in for the Login with Amazon SDK (com.amazon.identity.auth.device), which the package
// registries do not serve. It holds only the members the app calls; it signs nobody in: every
// authorization reports that Login with Amazon is not available.
package com.amazon.identity.auth.device.interactive;

import com.amazon.identity.auth.device.api.Listener;

/** Receives the outcome of an interactive request of the type it names, cancellation included. */
public interface InteractiveListener<S, T, U> extends Listener<S, U> {

    void onCancel(T cancellation);

    String getRequestType();
}
