// Stand-in for the hidden platform AIDL interface ITelephony, for compiling only: on a device (and under
// Robolectric) the platform's own class is loaded first. asInterface hands back a local implementation if
// the binder has one.
package com.android.internal.telephony;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITelephony extends IInterface {
    void answerRingingCall() throws RemoteException;

    boolean endCall() throws RemoteException;

    abstract class Stub {
        private static final String DESCRIPTOR = "com.android.internal.telephony.ITelephony";

        public static ITelephony asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITelephony ? (ITelephony) local : null;
        }
    }
}
