// Local stand-in for the Login with Amazon SDK (com.amazon.identity.auth.device), which the package
// registries do not serve. It holds only the members the app calls; it signs nobody in: every
// authorization reports that Login with Amazon is not available.
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.interactive.InteractiveListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the listeners of the interactive requests started from a context. An outcome that finds no
 * listener of its request type waits until {@link #onResume()} or the next registration.
 */
public final class RequestContext {

    private final Context context;
    private final List<InteractiveListener<?, ?, ?>> listeners = new ArrayList<>();
    private final Map<String, AuthError> pendingErrors = new LinkedHashMap<>();

    private RequestContext(Context context) {
        this.context = context;
    }

    public static RequestContext create(Context context) {
        return new RequestContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public Context getContext() {
        return context;
    }

    public void registerListener(InteractiveListener<?, ?, ?> listener) {
        listeners.add(listener);
        deliverPending();
    }

    public void unregisterListener(InteractiveListener<?, ?, ?> listener) {
        listeners.remove(listener);
    }

    /** Called when the app comes back to the foreground: delivers the outcomes that are waiting. */
    public void onResume() {
        deliverPending();
    }

    /** Delivers the error to the listeners of the request type, or keeps it until one registers. */
    public void deliverError(String requestType, AuthError error) {
        pendingErrors.put(requestType, error);
        deliverPending();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliverPending() {
        for (Map.Entry<String, AuthError> pending : new ArrayList<>(pendingErrors.entrySet())) {
            List<InteractiveListener> receivers = new ArrayList<>();
            for (InteractiveListener<?, ?, ?> listener : listeners) {
                if (pending.getKey().equals(listener.getRequestType())) {
                    receivers.add(listener);
                }
            }
            if (receivers.isEmpty()) {
                continue;
            }
            pendingErrors.remove(pending.getKey());
            for (InteractiveListener receiver : receivers) {
                receiver.onError(pending.getValue());
            }
        }
    }
}
