/*
 * Turns a checkout response into payment data. getPayInfo selects the section by payType: "16"
 * reads weChatResDTO and "256" reads aliPayResDTO, and the top-level orderStatus is copied into
 * the result. buildPayReq maps an object with the WeChat keys onto the SDK's PayReq.
 */
package com.dradera.gaiyou.ui.checkout;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONObject;

public class CashierUtil {

	/**
	 * 微信支付接口解析返回数据生成微信支付PayReq
	 * PayReq: appid, partnerid, prepayid, noncestr, timestamp, packageValue, sign, extData
	 * JSONobject elements: appid, partnerid, prepayid, noncestr, timestamp, package, sign
	 */
	public static PayReq buildPayReq(JSONObject reqObject) throws Exception {
		PayReq req = new PayReq();
		// optString returns "" for a missing key, so absent fields become empty strings rather
		// than errors.
		req.appId = reqObject.optString("appid");
		req.partnerId = reqObject.optString("partnerid");
		req.prepayId = reqObject.optString("prepayid");
		req.nonceStr = reqObject.optString("noncestr");
		req.timeStamp = reqObject.optString("timestamp");
		req.packageValue = reqObject.optString("package");
		req.sign = reqObject.optString("sign");
		req.extData = "app data";
		return req;
	}

	public static JSONObject getPayInfo(String data, String payType) {
		// Empty or null input returns null without parsing.
		if (TextUtils.isEmpty(payType) || TextUtils.isEmpty(data)) {
			return null;
		}

		JSONObject json = null;

		JSONObject payJson = null;
		JSONObject result = null;
		try {
			json = new JSONObject(data);
			if (json != null) {
				if (TextUtils.equals(payType, "16")) { // 微信
					payJson = json.optJSONObject("weChatResDTO");
				} else if (TextUtils.equals(payType, "256")) {
					payJson = json.optJSONObject("aliPayResDTO");
				}
			}
			if (null != payJson) {
				Object payOb = payJson.opt("payInfo");
				// A section without payInfo leaves the result null.
				if (null != payOb) {

					if (TextUtils.equals(payType, "16")) { // 微信
						// Here payInfo is a JSON string that is parsed into an object. A
						// non-String value fails the cast and is caught, so null is returned.
						result = new JSONObject((String) payOb);
					} else if (TextUtils.equals(payType, "256")) {
						// Here payInfo is stored unchanged under the same key.
						result = new JSONObject();
						result.put("payInfo", payOb);
					}

					// result is set at this point, because payJson is non-null only for "16" or
					// "256".
					result.put("orderStatus", json.opt("orderStatus"));
				}
			} else {
				// When no section matches, or payType is another value, the whole response is
				// returned without the orderStatus copy.
				result = new JSONObject(data);
			}
		} catch (Exception e) {
			// A parse failure is printed, and result stays null unless it was already built.
			e.printStackTrace();
		}

		return result;
	}
}
