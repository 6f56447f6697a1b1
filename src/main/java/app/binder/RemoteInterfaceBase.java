/*
 * Wraps a given IBinder so that asBinder returns it; the constructor keeps only the binder.
 */
package app.binder;

import android.os.IBinder;
import android.os.IInterface;

public class RemoteInterfaceBase implements IInterface {
    private final IBinder binder;

    protected RemoteInterfaceBase(IBinder binder, String interfaceName) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
