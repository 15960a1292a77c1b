/*
 * Defines a Binder interface with five calls, one setter taking client id, secret, grant type and
 * a flag, and four getters. Stub receives transactions by code and dispatches them to the abstract
 * methods the service implements. asInterface hands back that object directly inside the same
 * process, and elsewhere a Proxy that packs each call into a Parcel. Proxy writes and onTransact
 * reads the descriptor, the arguments and the codes, so both sides must keep the same order and
 * numbering.
 */
package minofen.com.idbankcard.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The card-scan configuration held by ZaIDBankService (which may run in another process):
 * ZAIDBankCardSDKManager configures it, the scan screens read it. Written in the shape aidl
 * generates: Stub on the service side, Stub.asInterface gives a local object or a Proxy.
 */
public interface IIDBankAidlInterface extends IInterface {

    void configure(String clientId, String clientSecret, String grantType, boolean isLocalVersion) throws RemoteException;

    String getClientId() throws RemoteException;

    String getClientSecret() throws RemoteException;

    String getGrantType() throws RemoteException;

    /** True for the local (offline) version, which skips the online auth check. */
    boolean isEnabled() throws RemoteException;

    /**
     * The subclass supplies the five methods. The constructor registers this object under
     * DESCRIPTOR so queryLocalInterface can find it within the same process.
     */
    abstract class Stub extends Binder implements IIDBankAidlInterface {
        private static final String DESCRIPTOR = "minofen.com.idbankcard.aidl.IIDBankAidlInterface";
        /**
         * The codes are consecutive from FIRST_CALL_TRANSACTION, and Proxy and onTransact share
         * them. Inserting or reordering one shifts the codes after it for both sides at once.
         */
        static final int TRANSACTION_configure = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getClientId = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getClientSecret = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_getGrantType = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isEnabled = IBinder.FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IIDBankAidlInterface asInterface(IBinder obj) {
            // A null binder gives null rather than a Proxy, so callers must check the result.
            if (obj == null) {
                return null;
            }
            // A non-null result means the service is in this process, so calls reach the
            // implementation without any parceling.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IIDBankAidlInterface) {
                return (IIDBankAidlInterface) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers Binder's own query for the interface descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_configure:
                    // Rejects a parcel that does not start with this descriptor. The reads that
                    // follow must match the Proxy's write order: three strings, then the int.
                    data.enforceInterface(DESCRIPTOR);
                    // The flag travels as an int, and any non-zero value reads as true.
                    configure(data.readString(), data.readString(), data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getClientId:
                    data.enforceInterface(DESCRIPTOR);
                    String id = getClientId();
                    // The no-exception header goes before the result, because the Proxy calls
                    // readException before it reads the value.
                    reply.writeNoException();
                    reply.writeString(id);
                    return true;
                case TRANSACTION_getClientSecret:
                    data.enforceInterface(DESCRIPTOR);
                    String secret = getClientSecret();
                    reply.writeNoException();
                    reply.writeString(secret);
                    return true;
                case TRANSACTION_getGrantType:
                    data.enforceInterface(DESCRIPTOR);
                    String type = getGrantType();
                    reply.writeNoException();
                    reply.writeString(type);
                    return true;
                case TRANSACTION_isEnabled:
                    data.enforceInterface(DESCRIPTOR);
                    boolean enabled = isEnabled();
                    reply.writeNoException();
                    reply.writeInt(enabled ? 1 : 0);
                    return true;
                default:
                    // Codes not listed here fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side marshalling. transact with flags 0 blocks until the reply arrives.
         * readException rethrows an exception the service reported. The finally blocks recycle
         * both parcels even when transact throws.
         */
        private static class Proxy implements IIDBankAidlInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void configure(String clientId, String clientSecret, String grantType, boolean isLocalVersion) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(clientId);
                    data.writeString(clientSecret);
                    data.writeString(grantType);
                    // Written as 1 or 0 to match the int read in onTransact.
                    data.writeInt(isLocalVersion ? 1 : 0);
                    remote.transact(TRANSACTION_configure, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Shared by the three getters that send no arguments and read back a single string.
             */
            private String callString(int code) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    // Returns null when the service holds null for that value.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getClientId() throws RemoteException {
                return callString(TRANSACTION_getClientId);
            }

            @Override
            public String getClientSecret() throws RemoteException {
                return callString(TRANSACTION_getClientSecret);
            }

            @Override
            public String getGrantType() throws RemoteException {
                return callString(TRANSACTION_getGrantType);
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_isEnabled, data, reply, 0);
                    reply.readException();
                    // Mirrors the 1 or 0 that onTransact writes.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
