/*
 * Base class for callers that want a GET result delivered on the Handler's thread. Each public
 * request method checks connectivity, builds the query string from the map, and hands the blocking
 * ZaValidateHttp.sendRequest to a ThreadPools worker. The worker's callback packs the body or
 * exception and the status code into a Message, and the Handler later calls the subclass's
 * onSuccess or onFail. The three request methods differ only in that analyze also shows a Toast
 * when there is no network.
 */
package com.minofen.validate.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.minofen.validate.utils.ThreadPools;
import com.minofen.validate.utils.ZALog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Instances must be created on a thread that has a Looper, since the Handler field binds to the
 * constructing thread's Looper and results are delivered there.
 */
public abstract class ZaValidateStringRequest {
    private static final String TAG = "ZaValidateStringRequest";
    /**
     * Used as Message.what to pick the handler branch; FAIL messages carry the Exception in obj.
     */
    public static final int SUCCESS=1;
    public static final int FAIL=0;
    public void analyze(Context context,String url,Map<String,Object> map){
        // With no network, a FAIL message with code -1 is queued instead of starting a request, so
        // onFail still runs through the Handler rather than inside this call.
        if(!isNetworkAvaliable(context)){
            Toast.makeText(context,"当前没有网络",Toast.LENGTH_SHORT).show();
            Message message=new Message();
            message.what=FAIL;
            message.arg1=-1;
            message.obj=new RuntimeException("没有网络");
            handler.sendMessage(message);
            return;
        }
        // Computed before the Runnable so the final local can be captured by it.
        final String baseUrl=buildUrl(url,map);
        ThreadPools.execute((new Runnable() {
            @Override
            public void run() {
                ZaValidateHttp.getInstance().sendRequest(baseUrl, new ResponseCallBack() {
                    @Override
                    public void onSuccess(String response, int code) {
                        //非主线程发送 也只能在这里发送
                        Message msg=new Message();
                        msg.what=SUCCESS;
                        msg.obj=response;
                        msg.arg1=code;
                        handler.sendMessage(msg);
                    }
                    @Override
                    public void onFail(Exception e, int code) {
                        ZALog.i(TAG,"Exception:"+e.getMessage());
                        //非主线程发送 也只能在这里发送
                        Message msg=new Message();
                        msg.what=FAIL;
                        msg.arg1=code;
                        msg.obj=e;
                        handler.sendMessage(msg);
                    }
                });
            }
        }));

    }

    /**
     * antibot 判断是否有网络
     */
    public void antibotURL(Context context, String url, Map<String,Object> map){
        // Same flow as analyze, without the Toast.
        if(!isNetworkAvaliable(context)){
            Message message=new Message();
            message.what=FAIL;
            message.arg1=-1;
            message.obj=new RuntimeException("没有网络");
            handler.sendMessage(message);
            return;
        }
        final String baseUrl=buildUrl(url,map);
        ThreadPools.execute((new Runnable() {
            @Override
            public void run() {
                ZaValidateHttp.getInstance().sendRequest(baseUrl, new ResponseCallBack() {
                    @Override
                    public void onSuccess(String response, int code) {
                        //非主线程发送 也只能在这里发送
                        Message msg=new Message();
                        msg.what=SUCCESS;
                        msg.obj=response;
                        msg.arg1=code;
                        handler.sendMessage(msg);
                    }
                    @Override
                    public void onFail(Exception e, int code) {
                        ZALog.i(TAG,"Exception:"+e.getMessage());
                        //非主线程发送 也只能在这里发送
                        Message msg=new Message();
                        msg.what=FAIL;
                        msg.arg1=code;
                        msg.obj=e;
                        handler.sendMessage(msg);
                    }
                });
            }
        }));

    }

    public void recaptchaURL(Context context, String url, Map<String,Object> map){
        // Same flow as antibotURL.
        if(!isNetworkAvaliable(context)){
            Message message=new Message();
            message.what=FAIL;
            message.arg1=-1;
            message.obj=new RuntimeException("没有网络");
            handler.sendMessage(message);
            return;
        }

        final String baseUrl=buildUrl(url,map);
        ThreadPools.execute((new Runnable() {
            @Override
            public void run() {
                ZaValidateHttp.getInstance().sendRequest(baseUrl, new ResponseCallBack() {
                    @Override
                    public void onSuccess(String response, int code) {
                        //非主线程发送 也只能在这里发送
                        Message msg=new Message();
                        msg.what=SUCCESS;
                        msg.arg1=code;
                        msg.obj=response;
                        handler.sendMessage(msg);
                    }
                    @Override
                    public void onFail(Exception e, int code) {
                        ZALog.i(TAG,"Exception:"+e.getMessage());
                        //非主线程发送 也只能在这里发送
                        Message msg=new Message();
                        msg.what=FAIL;
                        msg.arg1=code;
                        msg.obj=e;
                        handler.sendMessage(msg);
                    }
                });
            }
        }));

    }

    /**
     * Returns baseUrl unchanged for a null or empty map; otherwise appends "?" and key=value pairs
     * joined by "&", with values URL-encoded as UTF-8 and keys added as they are, in the map's
     * iteration order. Example: baseUrl "u" with entries a=1 and b="x y" gives "u?a=1&b=x+y".
     */
    private static String buildUrl(String baseUrl,Map<String,Object> map){
        if(map==null || map.size()<=0){
            return baseUrl;
        }
        String param="?";
        int index=0;
        map.entrySet();
        for(Map.Entry<String,Object> entry:map.entrySet()){
            // The index tells the last entry apart so no "&" trails it.
            if(index==map.size()-1){
                //最后一项 不用判断；
                try {
                    param=param+entry.getKey()+"="+ URLEncoder.encode(entry.getValue().toString(),"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    param=param+entry.getKey()+"="+URLEncoder.encode(entry.getValue().toString(),"utf-8")+"&";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            index++;
        }
        return baseUrl+param;
    }

    /**
     * Returns false when, on API 23 and above, ACCESS_NETWORK_STATE is not granted, when there is
     * no active network, or when the active network is not connected.
     */
    public static boolean isNetworkAvaliable(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        if(context!=null){
            ConnectivityManager connectivityManager=(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info=connectivityManager.getActiveNetworkInfo();
            if(info!=null){
                return info.isConnected();
            }
        }
        return false;
    }

    /**
     * Runs on the Looper it was bound to, so the subclass callbacks run there; what values other
     * than SUCCESS and FAIL are ignored.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case SUCCESS:
                    onSuccess(msg.obj.toString(),msg.arg1);
                    break;
                case FAIL:
                    onFail((Exception) msg.obj,msg.arg1);
                    break;
            }
        }
    };
    /**
     * Called on the Handler's thread with the response body and HTTP status code.
     */
    public abstract void onSuccess(String response,int code);
    /**
     * Called on the Handler's thread; code is -1 when there was no network or no status was
     * received.
     */
    public abstract void onFail(Exception e,int code);



}
