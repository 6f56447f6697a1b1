// A local stand-in for Google's cast session on the test device: the device's answer to one request, already arrived.
package castdevice;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.ResultTransform;
import com.google.android.gms.common.api.TransformedResult;

import java.util.concurrent.TimeUnit;

/** The result of a request the stand-in device has carried out: callbacks and transforms get it at once. */
final class DeviceAnswer<R extends Result> extends PendingResult<R> {
    private final R result;

    DeviceAnswer(R result) {
        this.result = result;
    }

    @Override
    public R await() {
        return result;
    }

    @Override
    public R await(long time, TimeUnit unit) {
        return result;
    }

    @Override
    public void cancel() {
    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
        callback.onResult(result);
    }

    @Override
    public <S extends Result> TransformedResult<S> then(ResultTransform<? super R, ? extends S> transform) {
        if (result.getStatus().isSuccess()) {
            transform.onSuccess(result);
        } else {
            transform.onFailure(result.getStatus());
        }
        return new Done<>();
    }

    /** What follows a carried-out request: the app's transforms return no further request to follow. */
    private static final class Done<S extends Result> extends TransformedResult<S> {
        @Override
        public <T extends Result> TransformedResult<T> then(ResultTransform<? super S, ? extends T> next) {
            return new Done<>();
        }

        @Override
        public void andFinally(ResultCallbacks<? super S> callbacks) {
        }
    }
}
