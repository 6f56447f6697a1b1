/*
 * Builds the connection client for ClientTelemetry's Api: the GoogleApi framework calls
 * buildClient, which forwards context, looper, settings and callbacks into a new ToastHelper.
 */
package app.telemetry;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

final class TelemetryClientFactory extends com.google.android.gms.common.api.Api.AbstractClientBuilder {

    @Override
    public final com.google.android.gms.common.api.Api.Client buildClient(Context context, Looper looper,
        com.google.android.gms.common.internal.ClientSettings clientSettings, Object settings, ConnectionCallbacks connectionCallbacks,
        OnConnectionFailedListener connectionFailedListener) {
        // The builder is extended as a raw type, so settings arrives as Object; anything other
        // than TelemetryLoggingOptions fails here with ClassCastException.
        TelemetryLoggingOptions telemetryConfiguration = (TelemetryLoggingOptions) settings;
        return new ToastHelper(context, looper, clientSettings, telemetryConfiguration, connectionCallbacks,
            connectionFailedListener);
    }
}
