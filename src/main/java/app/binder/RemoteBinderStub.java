/*
 * Base Binder that acts as its own IInterface. The constructor registers it under the given
 * descriptor, and onTransact passes calls on to dispatchTransact for subclasses to handle.
 */
package app.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinderStub extends Binder implements IInterface {
    protected RemoteBinderStub(String interfaceName) {
        this.attachInterface(this, interfaceName);
    }

    @Override
    public boolean onTransact(int theCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean isTargeted = false;
        // Codes up to 0xffffff are user call codes, so the caller's interface token is checked
        // first. Higher system codes go to Binder's default handling and reach dispatchTransact
        // only if that handling returns false.
        if (theCode <= 0xffffff) {
            data.enforceInterface(getInterfaceDescriptor());
        } else {
            isTargeted = super.onTransact(theCode, data, reply, flags);
        }

        if (isTargeted) {
            return true;
        }

        return dispatchTransact(theCode, data, reply, flags);
    }

    protected boolean dispatchTransact(int theCode, Parcel data, Parcel reply, int flags) throws RemoteException {
        throw null;
    }


    @Override
    public IBinder asBinder() {
        return this;
    }
}
