/*
 * Binder interface in the shape of generated AIDL code that declares no calls of its own. A Stub
 * registers itself under DESCRIPTOR. asInterface returns that local Stub when the binder lives in
 * the same process, and otherwise wraps the remote binder in a Proxy.
 */
package com.quanovik.hygjj;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGetPushTokenService extends IInterface{
    public static abstract class Stub extends Binder implements IGetPushTokenService {
        private static final String DESCRIPTOR = "com.quanovik.hygjj.IGetPushTokenService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IGetPushTokenService asInterface(IBinder b) {
            if (b == null)
                return null;
            // queryLocalInterface finds an object only when the binder was attached with this same
            // descriptor, as the Stub constructor does.
            IInterface iin = b.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IGetPushTokenService)
                return (IGetPushTokenService) iin;
            else
                return new Proxy(b);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Only the descriptor query is answered here; any other code falls through to
                // Binder's default handling.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;

            }

            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IGetPushTokenService {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;

            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }

}
