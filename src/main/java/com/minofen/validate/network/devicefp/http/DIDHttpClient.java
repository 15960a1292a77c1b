/*
 * Sends a device profile to a URL as a JSON POST and reports the parsed reply to a listener. post
 * serializes the data through DidParamData.toString and reads the whole 200 response into memory.
 * It then parses that response with Gson as DidHttpRespon and picks the callback from its
 * isSuccess flag.
 */
package com.minofen.validate.network.devicefp.http;

import com.google.gson.Gson;
import com.minofen.validate.network.devicefp.DidHttpRespon;
import com.minofen.validate.network.devicefp.DidParamData;
import com.minofen.validate.network.devicefp.IRequestlistener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DIDHttpClient {
    public static void get(String url, String params, IRequestlistener requestlistener) {


    }


    /**
     * Blocks the calling thread for the whole request, so run it off the UI thread. The callback
     * follows the parsed isSuccess flag. A status other than 200, or any exception, including a
     * null parmdata or listener, ends in onFailure(null).
     */
    public static void post(String url, DidParamData parmdata, IRequestlistener requestlistener) {

        // These are declared before the try so the finally block can close them and disconnect on
        // every path.
        InputStream instream = null;
        ByteArrayOutputStream outstream = null;
        HttpURLConnection conn = null;
        try {
            URL urlcon = null;
            urlcon = new URL(url);
            conn = (HttpURLConnection) urlcon.openConnection();
            conn.setRequestMethod("POST");
            // Both timeouts are 60 seconds, so a stalled connect and a stalled read can each hold
            // the calling thread for up to a minute.
            conn.setReadTimeout(60 * 1000);
            conn.setConnectTimeout(60 * 1000);
            conn.setDoOutput(true);
            conn.setDoInput(true);

            conn.setUseCaches(false);


            conn.setRequestProperty("Content-Type", "application/Json; charset="
                    + "UTF-8");


            OutputStream ds = conn.getOutputStream();
            // The body is the Gson JSON of parmdata encoded as UTF-8; a null parmdata throws here
            // and goes to the catch.
            ds.write(parmdata.toString().getBytes("UTF-8"));
            ds.flush();
            ds.close();
            // Any other status, including redirects and 2xx codes other than 200, skips reading
            // and falls through to onFailure(null).
            if (conn.getResponseCode() == 200) {
                instream = conn.getInputStream();
                outstream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                // Copies the body in 1024-byte chunks until read returns -1 at the end of the
                // stream.
                while ((len = instream.read(buffer)) != -1) {
                    outstream.write(buffer, 0, len);
                }
                instream.close();
                outstream.close();
                // The String constructor without a charset argument decodes with the platform
                // default charset.
                String res = new String(outstream.toByteArray());
                DidHttpRespon form = new Gson().fromJson(res, DidHttpRespon.class);
                if (form.isSuccess()) {
                    requestlistener.onSucess(form);
                } else {
                    requestlistener.onFailure(form);
                }
                // Returning here keeps the onFailure(null) below from also firing after a reply
                // has been parsed.
                return;
            }
            requestlistener.onFailure(null);
        } catch (Exception e) {
            e.printStackTrace();
            requestlistener.onFailure(null);
        } finally {
            if (instream != null &&  outstream != null) {
                try {
                    instream.close();
                    outstream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }

        }

    }

}
