package minofen.com.idbankcard.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Bound service that keeps the card-scan configuration (client credentials and the local-version
 * flag) set by ZAIDBankCardSDKManager, so the scan screens can read it even in another process.
 * The values live as long as the service process.
 */
public class ZaIDBankService extends Service {
    private static volatile String clientId;
    private static volatile String clientSecret;
    private static volatile String grantType;
    private static volatile boolean localVersion = true;

    private final IIDBankAidlInterface.Stub binder = new IIDBankAidlInterface.Stub() {
        @Override
        public void configure(String id, String secret, String type, boolean isLocalVersion) {
            clientId = id;
            clientSecret = secret;
            grantType = type;
            localVersion = isLocalVersion;
        }

        @Override
        public String getClientId() {
            return clientId;
        }

        @Override
        public String getClientSecret() {
            return clientSecret;
        }

        @Override
        public String getGrantType() {
            return grantType;
        }

        @Override
        public boolean isEnabled() {
            return localVersion;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
