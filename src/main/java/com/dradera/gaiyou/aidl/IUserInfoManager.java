/*
 * Binder interface for passing one user snapshot across processes. Proxy writes setUserInfo's
 * arguments into a Parcel and sends TRANSACTION_setUserInfo. Stub.onTransact reads the values back
 * in the same order and calls the server's setUserInfo. Both sides must agree on DESCRIPTOR and on
 * the order and types of the fields.
 */
package com.dradera.gaiyou.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUserInfoManager extends IInterface {


    void setUserInfo(int introductPoint, long userId, boolean isLogin, float currentAmount, double sesameScore, String token) throws RemoteException;


    public static abstract class Stub extends Binder implements IUserInfoManager {
        private static final String DESCRIPTOR = "com.dradera.gaiyou.aidl.IUserInfoManager";
        /**
         * First user transaction code; a further method would take FIRST_CALL_TRANSACTION + 1.
         */
        static final int TRANSACTION_setUserInfo = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // can return it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        //返回Binder对象
        public IBinder asBinder() {
            return this;
        }

        //运行在服务端Binder线程池中，当客户端发起跨进程通信请求时，远程请求会通过系统底层封装后交由此方法来处理，
        //根据服务端提供的唯一标识符匹配需要调用的方法，然后执行方法中具体的操作，还可以将执行的结果在reply中返回给客户端
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_setUserInfo: {
                    // Rejects a Parcel whose interface token is not DESCRIPTOR, matching
                    // writeInterfaceToken in Proxy.
                    data.enforceInterface(DESCRIPTOR);
                    int introductPoint = data.readInt();
                    long userId = data.readLong();
                    // Booleans travel as ints, and any non-zero value reads as true, mirroring the
                    // 1 or 0 that Proxy writes.
                    boolean isLogin = data.readInt() != 0;
                    float currentAmount = data.readFloat();
                    double sesameScore = data.readDouble();
                    String token = data.readString();
                    this.setUserInfo(introductPoint, userId, isLogin, currentAmount, sesameScore, token);
                    // Marks success in the reply; Proxy's readException rethrows an exception only
                    // if one was written here instead.
                    reply.writeNoException();

                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IUserInfoManager {
            private IBinder remote;

            public IBinder asBinder() {
                return remote;
            }

            public void setUserInfo(int introductPoint, long userId, boolean isLogin,
                                    float currentAmount, double sesameScore, String token) throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(introductPoint);
                    data.writeLong(userId);
                    data.writeInt(isLogin ? 1 : 0);
                    data.writeFloat(currentAmount);
                    data.writeDouble(sesameScore);
                    data.writeString(token);
                    // Flags of 0 make this a blocking call that waits for the reply.
                    remote.transact(Stub.TRANSACTION_setUserInfo, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both parcels come from the pool and are returned on every path, including
                    // when a RemoteException is thrown.
                    reply.recycle();
                    data.recycle();
                }

            }


        }
    }
}
