/*
 * Defines a two-method Binder interface and its hand-written marshalling for cross-process calls.
 * A service-side subclass of Stub receives transactions in onTransact, unpacks the arguments from
 * the Parcel in a fixed order, and calls its own configure or getProcessName. A client gets a
 * KeepLiveAidlInterface from asInterface, which returns the local object inside the same process
 * and a Proxy otherwise. Proxy writes the arguments in the same order that Stub reads them, so
 * both sides must change together. A process-wide fallback implementation, held on Proxy, is
 * called when the remote side reports a transaction as unhandled.
 */
package org.libsdl.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public interface KeepLiveAidlInterface extends android.os.IInterface
{
    void configure(int length,
                   long lastActiveTime,
                   boolean isForeground,
                   float percentage,
                   double totalDuration,
                   String packageName) throws android.os.RemoteException;

    String getProcessName() throws android.os.RemoteException;

    /**
     * configure ignores its arguments, and asBinder and getProcessName return null, which suits it
     * as a fallback passed to setDefaultImpl.
     */
    class KeepLiveAidlDefault implements KeepLiveAidlInterface {
        @Override
        public void configure(int length,
                              long lastActiveTime,
                              boolean isForeground,
                              float percentage,
                              double totalDuration,
                              String packageName)
                throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public String getProcessName() throws RemoteException {
            return null;
        }
    }

    abstract class Stub extends Binder implements KeepLiveAidlInterface {
        /**
         * Proxy writes this token into every request and onTransact checks it, so both sides must
         * use the identical string.
         */
        private static final String DESCRIPTOR = "org.libsdl.app.IKeepLiveAidlInterface";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // With the interface attached, queryLocalInterface on this binder returns the stub
            // itself, which lets asInterface skip the proxy inside one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an org.libsdl.app.IKeepLiveAidlInterface interface,
         * generating a proxy if needed.
         */
        public static KeepLiveAidlInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Non-null only when the binder lives in this process and was attached with the same
            // descriptor.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof KeepLiveAidlInterface))) {
                return ((KeepLiveAidlInterface) iin);
            }
            return new KeepLiveAidlInterface.Stub.Proxy(obj);
        }

        /**
         * Sets the fallback implementation used when a remote call is not handled;
         * only the first non-null one is kept.
         */
        public static boolean setDefaultImpl(KeepLiveAidlInterface impl) {
            // Returns true only when this call stored impl; a null impl, or any call after one has
            // been stored, returns false.
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns the default implementation, or null if the default implementation
         * has not been set.
         */
        public static KeepLiveAidlInterface getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        // The integer form of a transaction code.
        static final int TRANSACTION_configure = 1;
        /**
         * These codes and the parcel layout of each case form the wire contract shared with Proxy,
         * so renumbering breaks callers built against the old values.
         */
        static final int TRANSACTION_getProcessName = 2;

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, so a remote caller can learn which
                // interface this binder serves.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_configure: {
                    // Throws before any argument is read if the caller's interface token differs.
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the reads follow Proxy's write
                    // order: int, long, int as boolean (any nonzero value is true), float, double,
                    // String.
                    this.configure(data.readInt(),
                            data.readLong(),
                            0 != data.readInt(),
                            data.readFloat(),
                            data.readDouble(),
                            data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getProcessName:{
                    data.enforceInterface(DESCRIPTOR);
                    String processName = this.getProcessName();
                    reply.writeNoException();
                    // The result comes after the no-exception header, which is the order Proxy
                    // reads them back.
                    reply.writeString(processName);
                    return true;
                }
                default: {
                    // Binder returns false for unknown codes, and Proxy treats false as the signal
                    // to use the default implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements KeepLiveAidlInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Static, so one fallback serves every proxy in the process.
             */
            public static KeepLiveAidlInterface sDefaultImpl;

            @Override
            public String getProcessName()
                    throws RemoteException {

                // Both parcels come from a shared pool and are returned in the finally block, even
                // when transact throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String processName;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes a blocking two-way call; a false status means the remote side
                    // did not handle the code.
                    boolean status = this.mRemote.transact(TRANSACTION_getProcessName, data, reply, 0);
                    // The fallback runs only when the call is unhandled and a default exists;
                    // otherwise the reply is parsed, and readException rethrows any exception the
                    // service wrote.
                    if (!status && getDefaultImpl() != null) {
                        processName = getDefaultImpl().getProcessName();
                    } else {
                        reply.readException();
                        processName = reply.readString();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                return processName;
            }

            @Override
            public void configure(int length,
                                  long lastActiveTime,
                                  boolean isForeground,
                                  float percentage,
                                  double totalDuration,
                                  String packageName)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(length);
                    data.writeLong(lastActiveTime);
                    // The boolean travels as 1 or 0 to match the nonzero test in onTransact.
                    data.writeInt(isForeground ? 1 : 0);
                    data.writeFloat(percentage);
                    data.writeDouble(totalDuration);
                    data.writeString(packageName);
                    boolean status = this.mRemote.transact(TRANSACTION_configure, data, reply, 0);
                    if (!status && getDefaultImpl() != null) {
                        getDefaultImpl().configure(length,
                                lastActiveTime,
                                isForeground,
                                percentage,
                                totalDuration,
                                packageName);
                        // Returning here skips readException because the reply was never filled;
                        // the finally block still recycles both parcels.
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not this, so passing it to asInterface yields a new
                // Proxy.
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
