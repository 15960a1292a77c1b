// Stand-in for the Sensors Analytics SDK start-up options (server URL, auto-track flags, log switch).
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    final String serverUrl;
    int autoTrackEventType;
    boolean trackAppList;
    boolean trackAppListOnlyOnce;
    boolean logEnabled;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        this.autoTrackEventType = eventType;
        return this;
    }

    public SAConfigOptions enableTrackAppList(boolean enable, boolean onlyOnce) {
        this.trackAppList = enable;
        this.trackAppListOnlyOnce = onlyOnce;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        this.logEnabled = enable;
        return this;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public int getAutoTrackEventType() {
        return autoTrackEventType;
    }
}
