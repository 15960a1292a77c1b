/*
 * Keeps one process-wide Retrofit client and hands out service proxies for the app's API
 * interfaces from it, while each enqueued request runs through a fresh helper object. The first
 * service getter goes through getInstance and createService to getRetrofit, which picks a base URL
 * from the environment (or a debug-mode override saved in preferences) and builds the client once;
 * later getters reuse it. setBaseUrl swaps that shared client, so only services created after the
 * swap use the new URL. The getters after getPayApi return the same service types under the other
 * names callers use.
 */
package com.dradera.gaiyou.api;

import android.text.TextUtils;

import com.finance.lib.controller.BusinessHandler;
import com.finance.lib.convert.ResultConverterFactory;
import com.finance.lib.http.retrofit.BaseApiHelper;
import com.finance.lib.http.retrofit.RetrofitHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dradera.gaiyou.api.impl.IRepayApiHelper;
import com.dradera.gaiyou.sharedata.content.BasePreferenceUtil;
import com.dradera.gaiyou.utils.FinanceUtils;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ApiHelper extends BaseApiHelper {
    /**
     * Shared by every ApiHelper; null until getRetrofit first runs or setBaseUrl is called, and
     * once set getRetrofit never rebuilds it.
     */
    private static Retrofit retrofit;
    /**
     * Used only by the service getters and enqueue; request execution itself happens on separate
     * helpers made in enqueueWithBuilder.
     */
    private static ApiHelper instance;

    public ApiHelper() {

    }

    public ApiHelper(Builder builder) {
        super(builder);
    }

    /**
     * Builds the client once: getEnv "test" or "uat" picks that host, any other value (including
     * null) picks the production host, and then in debug mode a non-empty saved custom_host
     * overrides whichever was picked.
     */
    private synchronized Retrofit getRetrofit() {
        synchronized (ApiHelper.class) {
            if (retrofit == null) {
                String baseUrl;
                if ("test".equals(FinanceUtils.getEnv())) {
                    //test环境
                    baseUrl = "http://api-test.example/";
                } else if ("uat".equals(FinanceUtils.getEnv())) {
                    //uat环境
                    baseUrl = "https://api-uat.example/";
                } else {
                    //正式环境
                    baseUrl = "https://api.example/";
                }

                //在Debug模式下,可能需要自定义环境
                if (FinanceUtils.isDebugMode()) {
                    // The "" default means an unset key leaves the environment URL in place. A
                    // saved host goes straight to Retrofit.Builder.baseUrl, which throws if the
                    // URL does not end in "/".
                    String customHost = (String) BasePreferenceUtil.getValue("custom_host", "");
                    if (!TextUtils.isEmpty(customHost)) {
                        baseUrl = customHost;
                    }
                }
                retrofit = buildRetrofit(baseUrl);

            }
        }

        return retrofit;
    }


    /**
     * Same as enqueueWithBuilder with a null builder; the call on getInstance() is a static call,
     * so the shared instance plays no part in running the request.
     */
    public static void enqueue(BusinessHandler handler, Call call) {
        getInstance().enqueueWithBuilder(handler, call, null);
    }

    /**
     * The builder is set on a helper of its own for this request right before execute. enqueue
     * passes null here.
     */
    public static void enqueueWithBuilder(BusinessHandler handler, Call call, Builder builder) {
        // A new helper per request keeps this request's builder off the shared instance, so it
        // cannot carry over to later requests.
        ApiHelper helper = new ApiHelper();
        helper.setBuilder(builder);
        helper.execute(handler, call);
    }

    /**
     * Replaces the shared Retrofit instance with one built for the given base URL.
     */
    public static void setBaseUrl(String baseUrl) {
        // Service proxies already handed out stay bound to the previous Retrofit; because the
        // field is now non-null, getRetrofit keeps this one instead of choosing an environment
        // URL.
        retrofit = buildRetrofit(baseUrl);
    }

    private static Retrofit buildRetrofit(String baseUrl) {
        // Each build takes a client from the shared RetrofitHttpClient builder; Gson reads and
        // writes dates with a numeric zone offset, and all responses go through
        // ResultConverterFactory.
        OkHttpClient client = RetrofitHttpClient.INSTANCE.clientBuilder.build();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ResultConverterFactory.create(gson))
                .build();
    }

    /**
     * Static synchronized, so the lock is ApiHelper.class and two first callers cannot create two
     * instances.
     */
    private synchronized static ApiHelper getInstance() {
        if (instance == null) {
            instance = new ApiHelper();
        }
        return instance;
    }

    /**
     * Every getter call makes a new proxy from the shared Retrofit; nothing is cached per
     * interface.
     */
    private synchronized <T> T createService(final Class<T> service) {
        return getRetrofit().create(service);
    }

    //--------------- 申请额度 ------------------
    public static ICreditApiHelper getCreditApi() {
        return getInstance().createService(ICreditApiHelper.class);
    }

    //--------------- 投资 ------------------
    public static InvestApi getInvestApi() {
        return getInstance().createService(InvestApi.class);
    }

    //-------------- 借款 -------------------
    public static ILoanApiHelper getLoanApi() {
        return getInstance().createService(ILoanApiHelper.class);
    }

    //------------------查看文件 ---------------
    public static IFileApiHelper getFileApi() {
        return getInstance().createService(IFileApiHelper.class);
    }

    //--------------- utils ------------------
    public static IToolApiHelper getToolApi() {
        return getInstance().createService(IToolApiHelper.class);
    }

    //--------------- user ------------------
    public static IUserApiHelper getUserApi() {
        return getInstance().createService(IUserApiHelper.class);
    }

    //--------------- repay ------------------
    public static IRepayApiHelper getRepayApi() {
        return getInstance().createService(IRepayApiHelper.class);
    }

    //--------------- bind card ------------------
    public static IBindCardAPI getBindCardApi() {
        return getInstance().createService(IBindCardAPI.class);
    }

    //--------------- cms ------------------
    public static ICmsApi getCmsApi() {
        return getInstance().createService(ICmsApi.class);
    }

    //--------------- finance ------------------
    public static IFinanceHelper getFinanceHelper() {
        return getInstance().createService(IFinanceHelper.class);
    }

    //--------------- marketing ------------------
    public static IMarketingAPI getMarketingApi() {
        return getInstance().createService(IMarketingAPI.class);
    }

    //--------------- quick pay ------------------
    public static IQuickPayAPI getQuickPayApi() {
        return getInstance().createService(IQuickPayAPI.class);
    }

    //--------------- mall manager ------------------
    public static IMallManagerApi getMallManagerApi() {
        return getInstance().createService(IMallManagerApi.class);
    }

    //--------------- ai ------------------
    public static IAiApiHelper getAiApi() {
        return getInstance().createService(IAiApiHelper.class);
    }

    //------------------ track -------------------
    public static ITrackAPI getTrackApi() {
        return getInstance().createService(ITrackAPI.class);
    }

    //--------------- pay ------------------
    public static IPayApi getPayApi() {
        return getInstance().createService(IPayApi.class);
    }

    //------ other names the callers use for the services above ------
    //--------------- bind card (card management) ------------------
    public static IBindCardAPI getService() {
        return getBindCardApi();
    }

    //--------------- bind card (card bin, bind sms) ------------------
    public static IBindCardAPI getApi() {
        return getBindCardApi();
    }

    //--------------- user (sms, picture code, credit tip) ------------------
    public static IUserApiHelper getApiService() {
        return getUserApi();
    }

    //--------------- user (user info) ------------------
    public static IUserApiHelper getUserService() {
        return getUserApi();
    }

    //--------------- quick pay (recommended store) ------------------
    public static IQuickPayAPI getStoreService() {
        return getQuickPayApi();
    }

    //--------------- marketing (tickets) ------------------
    public static IMarketingAPI getTicketApi() {
        return getMarketingApi();
    }
}
