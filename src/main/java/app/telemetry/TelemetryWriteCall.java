/*
 * Carries one TelemetryData from ClientTelemetry.log to the connected client. accept casts its two
 * arguments, writes the data through the client's service, and completes the task with null.
 */
package app.telemetry;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;

final class TelemetryWriteCall implements RemoteCall {

    private final TelemetryData telemetryData;

    @Override
    public final void accept(Object tm, Object obj) throws RemoteException {
        TelemetryData data = telemetryData;
        com.google.android.gms.common.internal.GmsClient telemetryServiceClient = (ToastHelper) tm;
        com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource = (com.google.android.gms.tasks.TaskCompletionSource) obj;
        int version = ClientTelemetry.VERSION;
        ((TelemetryService) telemetryServiceClient.getService()).writeTelemetry(data);
        // Reached only if writeTelemetry returns; a RemoteException skips it and propagates out of
        // accept instead.
        taskCompletionSource.setResult(null);
    }

    TelemetryWriteCall(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }
}
