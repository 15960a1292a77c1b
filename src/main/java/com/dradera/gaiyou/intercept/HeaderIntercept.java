package com.dradera.gaiyou.intercept;

import android.text.TextUtils;

import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.utils.FinanceUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the "urlName" header the service interfaces put on some calls (CmsModule, LifeModule,
 * MallModule), removes it from the request, and in debug mode sends the call to the custom host
 * chosen for that module in the developer screens (custom_cms_host, custom_pay_host,
 * custom_mall_host). Without a custom host the request keeps the base URL of ApiHelper.
 */
public class HeaderIntercept implements Interceptor {

    private static final String HEADER_URL_NAME = "urlName";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        String urlName = original.header(HEADER_URL_NAME);
        if (urlName == null) {
            return chain.proceed(original);
        }
        Request.Builder builder = original.newBuilder().removeHeader(HEADER_URL_NAME);
        HttpUrl custom = customHost(urlName);
        if (custom != null) {
            HttpUrl url = original.url().newBuilder()
                    .scheme(custom.scheme())
                    .host(custom.host())
                    .port(custom.port())
                    .build();
            builder.url(url);
        }
        return chain.proceed(builder.build());
    }

    private static HttpUrl customHost(String urlName) {
        if (!FinanceUtils.isDebugMode()) {
            return null;
        }
        String key;
        if ("CmsModule".equals(urlName)) {
            key = "custom_cms_host";
        } else if ("LifeModule".equals(urlName)) {
            key = "custom_pay_host";
        } else if ("MallModule".equals(urlName)) {
            key = "custom_mall_host";
        } else {
            return null;
        }
        String host = (String) BasePreferenceUtil.getValue(key, "");
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        return HttpUrl.parse(host);
    }
}
