/*
 * Keeps SDK-wide settings in static fields and builds endpoint URLs by joining a host with fixed
 * paths. Setters store the account, app key, market, blocking and request-interval values for
 * other code to read. getHost picks the host each time a URL getter is called, so a host set later
 * takes effect on the next call.
 */
package com.minofen.validate.utils;

import android.os.Environment;

import com.minofen.validate.ZaValidate;

public class Constant {
	// hosts
	/**官方HOST地址*/
	private static final String ZA_SDK_HOST_release = "https://sdk-host.example";
	/**测试环境HOST*/
	private static final String ZA_SDK_HOST_debug = "http://sdk-host-debug.example";
	/**自定义环境HOST*/
	private static String ZA_SDK_HOST = "";

	// uri
	private static final String UPLAOD = "/api/v1/m/trace";
	private static final String UPLAOD_USER_ACTION = "/cust/behaviors/collect";
	private static final String UPLAOD_DEVICE_INFO = "/cust/device/collect";
	private static final String DID_GET = "/api/v1/m/did";
	private static final String UPLAOD_REQUEST_INFO = "/cust/netreq/collect";

	// SDK info
	public static final String SDK_VERSION = "20170808";
	public static final String SDK_ID = "ZAStatisticSDK";
	/**
	 * Computed once, when the class is first loaded, from the external storage root plus
	 * "/za/statistic".
	 */
	public static final String dirName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/za/statistic";
	private static String accountId = "";
	private static String appKey = "";
	private static String marketId = "";
	private static boolean enableBlock = false;


	//net req 最大请求间隔
	private static long limitRequestTime;

	/**
	 * A host set through setZaSdkHost wins whenever it has a non-whitespace character; otherwise
	 * ZaValidate.IS_DEBUG chooses between the debug and release hosts. For example, after
	 * setZaSdkHost("   ") with IS_DEBUG false, getDidGet returns the release host followed by
	 * /api/v1/m/did.
	 */
	private static String getHost() {
		if (ZA_SDK_HOST != null && ZA_SDK_HOST.trim().length() > 0) return ZA_SDK_HOST;
		else if (ZaValidate.IS_DEBUG) return ZA_SDK_HOST_debug;
		else return ZA_SDK_HOST_release;

	}

	public static String getUplaod() {
		return getHost() + UPLAOD;
	}

	public static String getDidGet() {
		return getHost() + DID_GET;
	}

	public static String getUplaodRequestInfo() {
		return getHost() + UPLAOD_REQUEST_INFO;
	}

	/**
	 * Passing null or a blank string brings back the default host choice in getHost.
	 */
	public static void setZaSdkHost(String host) {
		ZA_SDK_HOST = host;

	}


	/**
	 * Stored as given with no range check; until this is called, getLimitRequestTime returns 0.
	 */
	public static void setLimitRequestTime(long time) {

		limitRequestTime = time;

	}

	public static long getLimitRequestTime() {
		return limitRequestTime;
	}

    public static String getAccountId() {
        return accountId;
    }

    public static void setAccountId(String accountId) {
        Constant.accountId = accountId;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String appKey) {
        Constant.appKey = appKey;
    }

    public static String getMarketId() {
        return marketId;
    }

    public static void setMarketId(String marketId) {
        Constant.marketId = marketId;
    }

    public static boolean isEnableBlock() {
        return enableBlock;
    }

    public static void setEnableBlock(boolean enableBlock) {
        Constant.enableBlock = enableBlock;
    }
}
