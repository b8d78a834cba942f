/*
 * Defines a Binder IPC contract with two void calls: payEnd carries one string, and basicTypes
 * carries an int, long, boolean, float, double and string. It also defines the Stub and Proxy pair
 * that marshals these calls. A service subclasses Stub and implements both methods. A client turns
 * the IBinder it receives into this interface with Stub.asInterface, which returns the Stub itself
 * in the same process and otherwise a Proxy. The Proxy writes the interface token and the
 * arguments into a Parcel, calls transact with the matching code, and rethrows any exception the
 * service recorded. onTransact checks the token, reads the arguments back in the same order and
 * dispatches to the implementation.
 */
package com.valnolor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPayAidlInterface extends IInterface {

    void payEnd(String jsonStr) throws RemoteException;

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat,
            double aDouble, String aString) throws RemoteException;

    public static abstract class Stub extends Binder implements
            IPayAidlInterface {
        /**
         * The descriptor doubles as the interface token. Proxy writes it first in every request,
         * and enforceInterface in onTransact rejects parcels carrying another token, so both sides
         * must hold the same string.
         */
        private static final String DESCRIPTOR = "com.valnolor.IPayAidlInterface";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION that Proxy and onTransact must agree on,
         * so renumbering them breaks calls between a client and a service built apart.
         */
        static final int TRANSACTION_payEnd = Stub.FIRST_CALL_TRANSACTION + 0;

        static final int TRANSACTION_basicTypes = Stub.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it when caller and service share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Cast an IBinder object into an com.valnolor.IPayAidlInterface
         * interface, generating a proxy if needed.
         */
        public static IPayAidlInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(Stub.DESCRIPTOR);
            // A local object answering the descriptor is returned directly, so same-process calls
            // skip Parcel marshalling entirely.
            if (((iin != null) && (iin instanceof IPayAidlInterface))) {
                return ((IPayAidlInterface) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
            // INTERFACE_TRANSACTION is the framework's descriptor query, and answering it with
            // DESCRIPTOR lets a remote caller identify the interface.
            case INTERFACE_TRANSACTION: {
                reply.writeString(Stub.DESCRIPTOR);
                return true;
            }
            case TRANSACTION_payEnd: {
                data.enforceInterface(Stub.DESCRIPTOR);
                payEnd(data.readString());
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_basicTypes: {
                data.enforceInterface(Stub.DESCRIPTOR);
                // Reads must follow the exact write order in Proxy.basicTypes. The boolean travels
                // as an int, so any nonzero value reads as true.
                basicTypes(data.readInt(), data.readLong(), (0 != data.readInt()),
                        data.readFloat(), data.readDouble(), data.readString());
                reply.writeNoException();
                return true;
            }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        static class Proxy implements IPayAidlInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void payEnd(String jsonStr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeString(jsonStr);
                    mRemote.transact(Stub.TRANSACTION_payEnd, _data, _reply, 0);
                    // readException rethrows on the calling thread any exception the service wrote
                    // into the reply; on success, writeNoException in onTransact makes it return
                    // quietly.
                    _reply.readException();
                } finally {
                    // Both parcels come from a pool via obtain, and they go back in finally even
                    // when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void basicTypes(int anInt, long aLong, boolean aBoolean,
                    float aFloat, double aDouble, String aString)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(anInt);
                    _data.writeLong(aLong);
                    // The boolean is encoded as 1 or 0 to match the int that onTransact reads
                    // back.
                    _data.writeInt(((aBoolean) ? (1) : (0)));
                    _data.writeFloat(aFloat);
                    _data.writeDouble(aDouble);
                    _data.writeString(aString);
                    mRemote.transact(Stub.TRANSACTION_basicTypes, _data, _reply,
                            0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
