/*
 * Launches the ID-card or bank-card scanning activity for a host Activity. On Android 6.0 (API 23)
 * and later it first checks the camera permission. Each public start method runs that check. When
 * the camera permission is missing, it requests the permission and returns without launching.
 * Otherwise it goes through the proceed and launch helpers to the anonymous launcher built in the
 * constructor. The launcher copies the credentials and flags set through the setters into the
 * Intent extras, so the setters must be called before a start method.
 */
package minofen.com.sdkManager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import minofen.com.idbankcard.bankcard.BankCardScanActivity;
import minofen.com.idbankcard.idcard.IDCardScanActivityNew;
import minofen.com.idbankcard.idcard.model.IDCardQuality;

public class VerifiedManager {
    /**
     * Filled by addPermissionIfDenied during each check and read by the start methods to decide
     * whether to request permissions or launch.
     */
    final List<String> permissions = new ArrayList<>();
    /**
     * Built once in the constructor, but it reads the credential fields only at launch time, so
     * setter calls made after construction still reach the Intent.
     */
    private StartActivityInterface launcher;
    private Activity activity;

    private String clientId;
    private String clientSecret;
    private String grantType;
    private boolean isLocalVersion;
    private boolean isMultiprocess;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public void setLocalVersion(boolean localVersion) {
        isLocalVersion = localVersion;
    }

    public void setMultiprocess(boolean multiprocess) {
        isMultiprocess = multiprocess;
    }

    public VerifiedManager(Activity context) {
        activity = context;
        launcher = new StartActivityInterface() {
            @Override
            public void startIdCard(int requestCode, boolean isFront, boolean isVertica, boolean nowIsVertica, IDCardQuality idCardQuality) {
                // The side is encoded as 0 for the front and 1 for the back. The quality object is
                // added only when non-null, so with a null the receiving activity sees no
                // idCardQuality extra.
                Intent intent = new Intent();
                if (isFront) {
                    intent.putExtra("side", 0);
                } else {
                    intent.putExtra("side", 1);
                }
                intent.putExtra("isVertical", isVertica);
                intent.putExtra("nowIsVertical", nowIsVertica);
                if (idCardQuality != null) {
                    intent.putExtra("idCardQuality", idCardQuality);
                }
                // These values come from the setter fields as they stand when the scan is
                // launched, not when the launcher was created.
                intent.putExtra("clientId", clientId);
                intent.putExtra("clientSecret", clientSecret);
                intent.putExtra("grantType", grantType);
                intent.putExtra("isLocalVersion", isLocalVersion);
                intent.putExtra("isMultiprocess", isMultiprocess);
                intent.setClass(activity, IDCardScanActivityNew.class);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void startBankCard(int requestCode, boolean isFront) {
                // The isFront argument is not read here; the bank-card Intent carries only the
                // credentials and mode flags.
                Intent intent = new Intent();
                intent.setClass(activity, BankCardScanActivity.class);

                intent.putExtra("clientId", clientId);
                intent.putExtra("clientSecret", clientSecret);
                intent.putExtra("grantType", grantType);
                intent.putExtra("isLocalVersion", isLocalVersion);
                intent.putExtra("isMultiprocess", isMultiprocess);
                activity.startActivityForResult(intent, requestCode);
            }
        };
    }

    /**
     * Below API 23 there are no runtime permissions, so the scan starts directly. On newer
     * versions, if the camera check leaves anything in the list, the permissions are requested
     * with REQUEST_CODE_ASK_PERMISSIONS (100) and no scan is started. The host then has to call
     * again after the permission is granted.
     */
    public void startIdCardScan(int requestCode, boolean isFront, boolean isVertica, boolean nowIsVertica, IDCardQuality idCardQuality) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findMissingPermissions();
            if (permissions.size() > 0) {
                for (String permission : permissions) {
                    activity.requestPermissions(permissions.toArray(new String[permissions.size()]), ZAIDBankCardSDKManager.REQUEST_CODE_ASK_PERMISSIONS);
                }
            } else {
                proceedIdCardScan(requestCode, isFront, isVertica, nowIsVertica, idCardQuality);
            }
        } else {
            proceedIdCardScan(requestCode, isFront, isVertica, nowIsVertica, idCardQuality);
        }
    }

    private void proceedIdCardScan(int requestCode, boolean isFront, boolean isVertica, boolean nowIsVertica, IDCardQuality idCardQuality) {
        launchIdCardActivity(requestCode, isFront, isVertica, nowIsVertica, idCardQuality);
    }

    /**
     * Uses the same permission gate as startIdCardScan, ending in the bank-card launch instead.
     */
    public void startBankCardScan(int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            findMissingPermissions();
            if (permissions.size() > 0) {
                for (String permission : permissions) {
                    activity.requestPermissions(permissions.toArray(new String[permissions.size()]), ZAIDBankCardSDKManager.REQUEST_CODE_ASK_PERMISSIONS);
                }
            } else {
                proceedBankCardScan(requestCode);
            }
        } else {
            proceedBankCardScan(requestCode);
        }
    }

    private void proceedBankCardScan(int requestCode) {
        launchBankCardActivity(requestCode);
    }

    /**
     * Adds CAMERA to the permissions field when it is not granted. The returned list gets "CAMERA"
     * only when addPermissionIfDenied reports false.
     */
    private List<String> findMissingPermissions() {
        List<String> missingPermissions = new ArrayList<>();

        if (!addPermissionIfDenied(permissions, Manifest.permission.CAMERA)) {
            missingPermissions.add("CAMERA");
        }
        return missingPermissions;
    }

    /**
     * Example: if the permission is not granted and the rationale flag is true, it is added and
     * true is returned. If it is not granted and the rationale flag is false, it is added and
     * false is returned. If it is granted, or below API 23, nothing is added and true is returned.
     */
    private boolean addPermissionIfDenied(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (!activity.shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        }
        return true;
    }

    private void launchIdCardActivity(int requestCode, boolean isFront, boolean isVertica, boolean nowIsVertica, IDCardQuality idCardQuality) {
        launcher.startIdCard(requestCode, isFront, isVertica, nowIsVertica, idCardQuality);
    }

    /**
     * The bank-card launch always passes isFront as false, and startBankCard does not use it.
     */
    private void launchBankCardActivity(int requestCode) {
        launcher.startBankCard(requestCode, false);
    }

    /**
     * Implemented by the anonymous launcher in the constructor; startIdCard takes the same
     * arguments the public ID-card scan method receives.
     */
    public interface StartActivityInterface {
        void startIdCard(int requestCode, boolean isFront, boolean isVertica, boolean nowIsVertica, IDCardQuality idCardQuality);

        void startBankCard(int requestCode, boolean isFront);
    }

}
