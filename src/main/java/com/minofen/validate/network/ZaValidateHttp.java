/*
 * Sends HTTP requests through one lazily created shared instance. sendRequest runs a blocking GET
 * on the given address, reads the whole body and reports it, with the status code, to a
 * ResponseCallBack on the calling thread. sendData gzips a JSON object, writes it as the body of a
 * connection that init opens to the base address, and only logs the response lines. Connections
 * are kept in instance fields and are closed and disconnected in finally blocks after each call.
 */
package com.minofen.validate.network;

import com.minofen.validate.utils.ZALog;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

/**
 * 数据上传接受服务类
 */

public class ZaValidateHttp {
    private static final String TAG = "ZaValidateHttp";
    private static final String ENCODE = "UTF-8";

    private HttpURLConnection connection = null;
    private HttpURLConnection getconnection = null;
    private URL url = null;
    private URL geturl = null;
    private OutputStream output = null;
    private InputStream inputStream = null;
    ResponseCallBack responseCallBack;

    private static ZaValidateHttp instance;

    /**
     * The first call creates the instance and every later call returns the same one; there is no
     * locking.
     */
    public static ZaValidateHttp getInstance(){
        if(instance == null){
            instance = new ZaValidateHttp();
        }
        return instance;
    }

    /**
     * Opens a connection to ZaUrl.SERVER_BASEURL and sets its headers; an IOException is only
     * printed, leaving the connection field as it was.
     */
    public void init() {
        try {

            url = new URL(ZaUrl.SERVER_BASEURL);

            connection = (HttpURLConnection)url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestMethod("GET");
            connection.setUseCaches(false);

            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Charset","UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void sendData(JSONObject jsonObject) {
        String data = jsonObject.toString();
        // Compressed first so the byte count exists when the Content-Length header is set after
        // init.
        byte[] gzipString = gzipCompress(data);

        init();

        connection.setRequestProperty("Content-Length", String.valueOf(gzipString.length));

        try {
            output = connection.getOutputStream();
            output.write(gzipString);
            // getResponseCode sends the request and waits; a non-200 status is left unhandled, and
            // on 200 each response line is only written to the log.
            int recode = connection.getResponseCode();
            if(200 != recode) {

            }else if(200 == recode) {
                inputStream = connection.getInputStream();

                BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while (true) {
                    line = r.readLine();
                    if(line == null) {
                        break;
                    }
                    ZALog.e(TAG, "line:" + line);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try { if (output != null) output.close(); } catch (IOException ignored) {}
            try { if (inputStream != null) inputStream.close(); } catch (IOException ignored) {}
            if (connection != null) connection.disconnect();
        }
    }

    /**
     * Blocks until the response is read, so it must run off the main thread;
     * ZaValidateStringRequest calls it from a pool thread. Returns the body, or null on any
     * exception. The code stays -1 if the failure comes before a status is received, while for an
     * error status getInputStream throws and onFail gets that status. An exception thrown by
     * onSuccess is also caught here and passed to onFail.
     */
    public String sendRequest(final String utils, ResponseCallBack callBack) {
        String result=null;
        int code=-1;
        InputStream inputStream=null;
        try {
            geturl=new URL(utils);
            getconnection= (HttpURLConnection) geturl.openConnection();
            getconnection.setConnectTimeout(15000);
            getconnection.setReadTimeout(15000);
            code=getconnection.getResponseCode();
            inputStream=getconnection.getInputStream();
            ByteArrayOutputStream baos=new ByteArrayOutputStream();
            byte[] buffer=new byte[1024];
            int len=-1;
            while ((len=inputStream.read(buffer))!=-1){
                baos.write(buffer,0,len);
            }
            inputStream.close();
            baos.close();
            // Bytes are decoded with the platform default charset.
            result=new String(baos.toByteArray());
            callBack.onSuccess(result,code);
        } catch (final Exception e) {
            e.printStackTrace();
            callBack.onFail(e,code);
        } finally {
            try { if (inputStream != null) inputStream.close(); } catch (IOException ignored) {}
            if (getconnection != null) getconnection.disconnect();
        }
        return result;
    }

    /**
     * Returns null for null or empty input, otherwise the UTF-8 bytes of the text in gzip format;
     * close() must come before toByteArray so the gzip trailer is written into out.
     */
    private byte[] gzipCompress(String info) {
        byte[] res = null;
        if (info == null || info.length() == 0) {
            return res;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;

        try {

            gzip = new GZIPOutputStream(out);
            gzip.write(info.getBytes(ENCODE));
            gzip.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        res = out.toByteArray();
        return res;

    }

    public static String getParamUrl(){
        return null;
    }
}
