// Stand-in for the Sensors Analytics SDK entry point (SensorsDataAPI). No analytics server is
// contacted: each tracked event is assembled (properties, super properties, ids, time) and
// written to the log. The anonymous id is made once per install and kept in SharedPreferences.
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

public class SensorsDataAPI {
    private static final String TAG = "SA.SensorsDataAPI";
    private static final String PREFS = "com.sensorsdata.analytics.android.sdk.SensorsDataAPI";
    private static final String KEY_ANONYMOUS_ID = "events_distinct_id";
    private static final String KEY_LOGIN_ID = "events_login_id";
    private static final String KEY_INSTALLATION = "first_track_installation";

    private static SensorsDataAPI instance;

    private Context context;
    private SAConfigOptions options;
    private String anonymousId;
    private String loginId;
    private final JSONObject superProperties = new JSONObject();
    private final Map<View, JSONObject> viewProperties = new WeakHashMap<>();
    private boolean heatMapEnabled;
    private Double latitude;
    private Double longitude;

    private SensorsDataAPI() {
    }

    public static synchronized SensorsDataAPI sharedInstance() {
        if (instance == null) {
            instance = new SensorsDataAPI();
        }
        return instance;
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context) {
        SensorsDataAPI api = sharedInstance();
        if (api.context == null && context != null) {
            api.attach(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return api;
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context, SAConfigOptions options) {
        SensorsDataAPI api = sharedInstance(context);
        api.options = options;
        if (options != null) {
            SALog.setEnableLog(options.logEnabled);
        }
        return api;
    }

    private void attach(Context appContext) {
        this.context = appContext;
        SharedPreferences sp = prefs();
        anonymousId = sp.getString(KEY_ANONYMOUS_ID, null);
        if (anonymousId == null) {
            anonymousId = UUID.randomUUID().toString();
            sp.edit().putString(KEY_ANONYMOUS_ID, anonymousId).apply();
        }
        loginId = sp.getString(KEY_LOGIN_ID, null);
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getAnonymousId() {
        if (anonymousId == null) {
            // Not attached to a context yet: the id lives for this process only.
            anonymousId = UUID.randomUUID().toString();
        }
        return anonymousId;
    }

    /**
     * The id is only stored here, while the real SDK's login also tracks a $SignUp event that
     * links the anonymous id to the login id.
     */
    public void login(String loginId) {
        if (loginId == null || loginId.length() == 0) {
            return;
        }
        this.loginId = loginId;
        if (context != null) {
            prefs().edit().putString(KEY_LOGIN_ID, loginId).apply();
        }
    }

    public void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        synchronized (superProperties) {
            merge(properties, superProperties);
        }
    }

    /**
     * Only super properties, GPS and the given properties go into the event, whereas the real SDK
     * also adds its preset device and app properties, checks the event name and property keys, and
     * queues the event for upload.
     */
    public void track(String eventName, JSONObject properties) {
        if (eventName == null) {
            return;
        }
        JSONObject event = new JSONObject();
        try {
            JSONObject props = new JSONObject();
            synchronized (superProperties) {
                merge(superProperties, props);
            }
            if (latitude != null && longitude != null) {
                props.put("$latitude", latitude);
                props.put("$longitude", longitude);
            }
            merge(properties, props);
            event.put("event", eventName);
            event.put("time", System.currentTimeMillis());
            event.put("distinct_id", loginId != null ? loginId : getAnonymousId());
            event.put("anonymous_id", getAnonymousId());
            event.put("properties", props);
        } catch (JSONException e) {
            SALog.printStackTrace(e);
            return;
        }
        if (SALog.isLogEnabled()) {
            Log.i(TAG, "track event: " + event.toString());
        }
    }

    /**
     * Tracks the installation event once per install (a flag in SharedPreferences); later calls
     * do nothing.
     */
    public void trackInstallation(String eventName, JSONObject properties) {
        if (context != null) {
            SharedPreferences sp = prefs();
            if (sp.getBoolean(KEY_INSTALLATION, false)) {
                return;
            }
            sp.edit().putBoolean(KEY_INSTALLATION, true).apply();
        }
        track(eventName, properties);
    }

    public void setViewProperties(View view, JSONObject properties) {
        if (view == null || properties == null) {
            return;
        }
        synchronized (viewProperties) {
            viewProperties.put(view, properties);
        }
    }

    /** Properties set on a view with setViewProperties, or null. Used by the click tracking. */
    JSONObject getViewProperties(View view) {
        synchronized (viewProperties) {
            return viewProperties.get(view);
        }
    }

    public void showUpWebView(WebView webView, boolean isSupportJellyBean) {
        // The real SDK adds a JavaScript bridge for its H5 tracking; without a server there is
        // nothing to bridge to.
    }

    public void enableHeatMap() {
        heatMapEnabled = true;
    }

    public boolean isHeatMapEnabled() {
        return heatMapEnabled;
    }

    public void setGPSLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    boolean isAutoTrackEnabled(int eventType) {
        return options != null && (options.autoTrackEventType & eventType) != 0;
    }

    private static void merge(JSONObject from, JSONObject to) {
        if (from == null) {
            return;
        }
        try {
            Iterator<String> keys = from.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                to.put(key, from.get(key));
            }
        } catch (JSONException e) {
            SALog.printStackTrace(e);
        }
    }
}
