/*
 * Service that builds a ProcessServiceBinder and takes the UserManager singleton when created,
 * records itself in onStartCommand, and clears all three references in onDestroy.
 * ProcessServiceBinder implements the cross-process setUserInfo with an empty body.
 */
package com.dradera.gaiyou.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.dradera.gaiyou.control.UserManager;

public class ProcessService extends Service {
    private ProcessServiceBinder binder =null;
    private UserManager userManager =null;
    private ProcessService service =null;
    private ServiceBinder serviceBinder = new ServiceBinder();
    /**
     * Plain Binder subclass with no members, held in serviceBinder.
     */
    public class ServiceBinder extends Binder {
    }

    public class ProcessServiceBinder extends IUserInfoManager.Stub {
        @Override
        public void setUserInfo(int introductPoint, long userId, boolean isLogin,
                                float currentAmount, double sesameScore, String token) throws RemoteException {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binder =null;
        userManager =null;
        service =null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new ProcessServiceBinder();
        userManager = UserManager.getInstance();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        service= this;
        return super.onStartCommand(intent, flags, startId);
    }
}
