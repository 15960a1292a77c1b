/*
 * Sends an ID card recognition request to a remote OCR service and reports the outcome through an
 * OCRCallBack. startRecognition stores the activity and callback in shared fields and builds the
 * request URL from a base address plus the token saved under KEY_TOKEN. sendRequest then posts the
 * JSON of Constant.getVerifyParams() from a new background thread. The response body is parsed
 * into a VerifyResult and routed to notifySuccess or notifyFailure, which call the callback
 * directly on that background thread, not on the UI thread.
 */
package minofen.com.idbankcard.idcard;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.minofen.sdkauthcheck.util.SPUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

import minofen.com.idbankcard.Constant;
import minofen.com.idbankcard.idcard.model.VerifyResult;

public class OCRHelper {
    public static String ocrUrlBase = "http://api.vendor-test.example/labs/ocr/v1/id_card?token=";

    private static OCRHelper instance;

    public static OCRHelper getInstance() {
        if (instance == null) {
            synchronized (OCRHelper.class) {
                instance = new OCRHelper();
            }
        }
        return instance;
    }

    private String requestUrl;
    private OCRCallBack callBack;
    private Activity activity;
    /**
     * The fields set here are read later by the worker thread, so calling this again while a
     * request is running replaces the callback that the earlier request will notify. A token that
     * was never saved becomes an empty token value, not an error.
     */
    public void startRecognition(Activity pActivity,OCRCallBack pCallBack){
       activity = pActivity;
       callBack = pCallBack;
       requestUrl = ("debug".equals("release") ? ocrUrlBase :  "https://api.vendor.example/labs/ocr/v1/id_card?token=") + SPUtil.getString(activity,"KEY_TOKEN","");
       sendRequest();
   }


    private void sendRequest(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                BufferedReader reader = null;
                try {
                    // The request body is the JSON form of Constant.getVerifyParams(), encoded as
                    // UTF-8 below so that it matches the charset declared in Content-Type.
                    String reqParam = new Gson().toJson(Constant.getVerifyParams());
                    Log.d("SDKRemotedata", "request params:" + reqParam);
                    String stringPath = requestUrl;
                    // the token is masked so it never reaches the log
                    Log.d("SDKRemotedata","request url:"+stringPath.replaceAll("token=.*", "token=***"));
                    String charset="UTF-8";
                    byte[] data = reqParam.getBytes(charset);

                    URL url = new URL(stringPath);
                    HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();//得到连对象
                    httpConn.setRequestMethod("POST");//设置请求类型为POST类型
                    httpConn.setDoOutput(true);
                    httpConn.setDoInput(true);

                    // Connecting waits at most 10 s and each read at most 30 s; a timeout throws
                    // and is reported as code 2 by the generic catch.
                    httpConn.setConnectTimeout(10000);
                    httpConn.setReadTimeout(30000);

                    httpConn.setRequestProperty("Content-Type", "application/json; charset=" + charset);

                    OutputStream os = httpConn.getOutputStream();
                    os.write(data);
                    os.flush();
                    os.close();

                    int respCode = httpConn.getResponseCode();
                    Log.d("SDKRemotedata","response code :"+respCode);
                    // Any status other than 200, other 2xx codes included, goes to the callback as
                    // the failure code itself, so a 500 becomes code 500.
                    if (respCode != 200) {//成功的判断判定条件
                        notifyFailure(respCode,"服务器错误");
                        return;
                    }
                    /**
                     * 取得响应内容
                     */
                    reader = new BufferedReader(
                            new InputStreamReader(httpConn.getInputStream()));

                    // Lines are joined without separators because readLine drops line breaks; this
                    // reader uses the platform default charset, not the UTF-8 declared for the
                    // request.
                    String buf = "";
                    String temp = "";
                    while ((temp = reader.readLine()) != null) {
                        buf += temp;
                    }
                    reader.close();


                    Log.d("SDKRemotedata",""+buf);

                    // Gson returns null for an empty body, and that case is reported as code 1.
                    VerifyResult result = new Gson().fromJson(buf,VerifyResult.class);
                    if(result == null){
                        notifyFailure(1,"识别失败");
                        return;
                    }

                    if(result == null || !result.isSuccess()){
                        // The server resultCode becomes the numeric failure code, so "-42" gives
                        // -42 with its mapped text; a non-numeric or null code makes
                        // Integer.valueOf throw, which ends in the generic catch as code 2.
                        notifyFailure(Integer.valueOf(result.getResultCode()),result.errorDesc());
                        return;
                    }

                    notifySuccess(result);


                } catch (UnknownHostException e) {
                    // A host name that cannot be resolved is reported as code 4; every other
                    // exception falls through to code 2.
                    Log.e(getClass().getName(),e.getMessage());
                    notifyFailure(4,"网络连接错误");
                } catch (Exception e) {
                    notifyFailure(2,"SDK 内部错误");
                    Log.e(getClass().getName(),e.getMessage());
                } finally {
                    // Runs on every exit path; on the success path the reader is already closed,
                    // so this is a repeat close, and any error it raises is ignored.
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
    }

    /**
     * Reads callBack at the moment of notification, so it must be non-null by then;
     * startRecognition is the only place that sets it.
     */
    private void notifyFailure (final int code ,final String msg){
        callBack.onOCRFailuer(code,msg);
    }

    private void notifySuccess (VerifyResult result){
        callBack.onOCRSuccess(result);
    }


}
