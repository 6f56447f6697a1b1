/*
 * Sends TelemetryData to a Google Play services telemetry service through the GoogleApi framework.
 * A static initializer registers one Api that pairs a client key with TelemetryClientFactory, and
 * each instance binds to it with the caller's TelemetryLoggingOptions. log wraps the data in a
 * TelemetryWriteCall inside a TaskApiCall and submits it as a best-effort write, returning a
 * Task<Void> whose result that call sets.
 */
package app.telemetry;

import android.content.Context;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;

public final class ClientTelemetry extends com.google.android.gms.common.api.GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
    public static final int VERSION = 0;
    private static final com.google.android.gms.common.api.Api.ClientKey<ToastHelper> CLIENT_KEY;
    private static final com.google.android.gms.common.api.Api.AbstractClientBuilder<ToastHelper, TelemetryLoggingOptions> CLIENT_BUILDER;
    private static final com.google.android.gms.common.api.Api<TelemetryLoggingOptions> API;

    static {
        com.google.android.gms.common.api.Api.ClientKey<ToastHelper> clientKey = new com.google.android.gms.common.api.Api.ClientKey<>();
        CLIENT_KEY = clientKey;
        com.google.android.gms.common.api.Api.AbstractClientBuilder<ToastHelper, TelemetryLoggingOptions> abstractClientBuilder
                = new TelemetryClientFactory();
        CLIENT_BUILDER = abstractClientBuilder;
        // API is built last because it needs the key and builder already created. The static block
        // runs before any constructor, so super always receives a non-null API.
        API = new com.google.android.gms.common.api.Api<>(
            "ClientTelemetry.API", abstractClientBuilder, clientKey);
    }

    public ClientTelemetry(Context context, TelemetryLoggingOptions telemetryConfiguration) {
        super(context, API, telemetryConfiguration, com.google.android.gms.common.api.GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final com.google.android.gms.tasks.Task<Void> log(TelemetryData telemetryData) {
        TaskApiCall.Builder builder = TaskApiCall.builder();
        builder.setFeatures(features.ApiFeatures.TELEMETRY);
        builder.setAutoResolveMissingFeatures(false);
        builder.run(new TelemetryWriteCall(telemetryData));
        return doBestEffortWrite(builder.build());
    }
}
