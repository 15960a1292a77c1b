/*
 * Singleton entry point that starts ID-card or bank-card recognition from a host Activity. Each
 * verify call can bind ZaIDBankService and configure it over AIDL with the credentials once the
 * service connects. It then hands the same credentials to a new VerifiedManager, which checks the
 * camera permission and launches the scan activity. A static timestamp shared by both verify
 * methods drops any call that arrives within one second of the last accepted one. The connection
 * from the latest multiprocess call stays in conn until unBindService or the next such call
 * releases it.
 */
package minofen.com.sdkManager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;

import minofen.com.idbankcard.aidl.IIDBankAidlInterface;
import minofen.com.idbankcard.aidl.ZaIDBankService;

/**
 * JAVA SDK 入口类
 */
public class ZAIDBankCardSDKManager {
    private static final String DEBUG_TAG = "info";
    /**
     * Created by getInstance on first use and returned on every later call, so orientation and
     * connection state live on this one instance.
     */
    private static ZAIDBankCardSDKManager mInstance;

    /**
     * 返回结果-识别正常
     */
    public static final int ZA_DETECT_SUCCESS = 0;

    /**
     * 返回结果-识别失败
     */
    public static final int ZA_OCR_FAILURE = 5;

    /**
     * 返回结果-为本地识别，非高精度识别
     */
    public static final int ZA_OCR_LOCAL = 6;

    /**
     * 相机扫描后系统级权限问题返回此结果码
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 100;

    /**
     * 相机扫描后证件识别失败返回此结果码
     */
    public static final int RESULT_NOT_VALID = 10;
    /**
     * 相机不可用时返回此结果码
     */
    public static final int RESULT_CAN_NOT_USE_CAMERA = 11;

    /**
     * Replaced on each service connection with the proxy that was just configured.
     */
    private IIDBankAidlInterface iidBankAidlInterface;
    private ServiceConnection conn;
    /**
     * 相机扫描SDK版本
     */
    public static final int SDK_VERSION = 1;
    /**
     * These defaults apply until the first verifyIDCard call stores the caller's values.
     */
    private boolean isFront = true;
    private boolean isVertical = true;
    private boolean nowIsVertical = true;
    /**
     * Static and shared by both verify methods, so an ID-card call also blocks a bank-card call
     * made right after it. The value -1 means no call has been accepted yet.
     */
    private static long preCallTimeStamp = -1;

    private ZAIDBankCardSDKManager() {
    }

    public static ZAIDBankCardSDKManager getInstance() {
        if (mInstance == null) {
            mInstance = new ZAIDBankCardSDKManager();
        }
        return mInstance;
    }

    /**
     * 检查权限、启动身份证识别
     *
     * @param isVertical    是否为竖向
     * @param isFront       是否为正面
     * @param nowIsVertical 当前展示条方向
     */
    public void verifyIDCard(final Activity activity, int requestCode, final boolean isLocalVersion, final boolean isMultiprocess, final String clientId,
                             final String clientSecret, final String grantType, boolean isFront, boolean isVertical, boolean nowIsVertical) {
        this.isFront = isFront;
        this.isVertical = isVertical;
        this.nowIsVertical = nowIsVertical;
        // Binding happens before the throttle check below, so a call that is then dropped still
        // replaces the previous connection.
        if (isMultiprocess) {
            unbindPrevious(activity);
            conn = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    // Runs asynchronously once the service connects, not as part of this method's
                    // sequence. A RemoteException is only printed.
                    iidBankAidlInterface = IIDBankAidlInterface.Stub.asInterface(service);
                    try {
                        iidBankAidlInterface.configure(clientId, clientSecret, grantType, isLocalVersion);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };

            // BIND_AUTO_CREATE creates the service if needed; the binding lasts until
            // unbindPrevious or unBindService releases conn.
            activity.bindService(new Intent(activity, ZaIDBankService.class), conn, Context.BIND_AUTO_CREATE);
        }


        VerifiedManager verified = new VerifiedManager(activity);
        long currentTime = SystemClock.uptimeMillis();
        // Example: a call accepted at 5000 ms uptime is followed by one at 5800, giving 800, so
        // the second is ignored. A call at 6001 gives 1001 and proceeds. A gap of exactly 1000 is
        // still ignored. Ignored calls return with no result or callback.
        if (preCallTimeStamp == -1 || (currentTime - preCallTimeStamp) > 1000) {
            preCallTimeStamp = currentTime;
            verified.setClientId(clientId);
            verified.setClientSecret(clientSecret);
            verified.setGrantType(grantType);
            verified.setLocalVersion(isLocalVersion);
            verified.setMultiprocess(isMultiprocess);
            // No quality object is passed, so the scan Intent gets no idCardQuality extra.
            verified.startIdCardScan(requestCode, isFront, isVertical, this.nowIsVertical, null);
        }
    }

    public void unBindService(final Activity activity) {
        // Unbinds the connection from the most recent multiprocess verify call. Each such call
        // unbinds the one before it.
        if (conn != null) {
            activity.unbindService(conn);
            conn = null;
        }
    }

    /**
     * Called before each new bind. conn is cleared even when unbinding throws
     * IllegalArgumentException, so the new connection always replaces it.
     */
    private void unbindPrevious(Context context) {
        if (conn != null) {
            try {
                context.unbindService(conn);
            } catch (IllegalArgumentException e) {
                // Bound through another context, which releases it when destroyed.
            }
            conn = null;
        }
    }
    /**
     * 检查权限、启动银行卡识别
     */
    public void verifyBankCard(final Activity activity, int requestCode, final boolean isLocalVersion, final boolean isMultiprocess, final String clientId,
                               final String clientSecret, final String grantType) {
        // Follows the same bind, configure and throttle sequence as verifyIDCard but stores no
        // orientation flags.
        if (isMultiprocess) {
            unbindPrevious(activity);
            conn = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    iidBankAidlInterface = IIDBankAidlInterface.Stub.asInterface(service);
                    try {
                        iidBankAidlInterface.configure(clientId, clientSecret, grantType, isLocalVersion);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };

            activity.bindService(new Intent(activity, ZaIDBankService.class), conn, Context.BIND_AUTO_CREATE);
        }


        VerifiedManager verified = new VerifiedManager(activity);
        long currentTime = SystemClock.uptimeMillis();
        // Shares the one-second window with verifyIDCard through the static timestamp.
        if (preCallTimeStamp == -1 || (currentTime - preCallTimeStamp) > 1000) {
            preCallTimeStamp = currentTime;
            verified.setClientId(clientId);
            verified.setClientSecret(clientSecret);
            verified.setGrantType(grantType);
            verified.setLocalVersion(isLocalVersion);
            verified.setMultiprocess(isMultiprocess);
            verified.startBankCardScan(requestCode);
        }

    }

    /**
     * Returns the isFront passed to the latest verifyIDCard, or true before any such call.
     */
    public boolean isFront() {
        return isFront;
    }
}
