/*
 * Uploads one file as a multipart form POST and reports progress and the reply to an
 * UploadListener. The file part is wrapped so that its send progress is posted as onProgress, and
 * a Content-Length header is added when the length can be computed. The reply may first pass
 * through the shared JsonUnPacker. It then goes out as a string or, for other response types,
 * decoded by Gson.
 */
package com.dradera.zashield.fnetwork.request;

import com.google.gson.Gson;
import com.dradera.zashield.fnetwork.HttpService;
import com.dradera.zashield.fnetwork.JsonUnPacker;
import com.dradera.zashield.fnetwork.ProgressRequestBody;
import com.dradera.zashield.fnetwork.listener.UploadListener;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadRequest extends BaseRequest<UploadListener> {

    /**
     * Must be set before execute, since configureBuilder reads it while the request is being
     * built.
     */
    private File file;
    private JsonUnPacker unpacker;
    private Class<?> responseType;

    protected UploadRequest() {
        super(null);
    }

    @Override
    protected void parseResponse(Response response) throws Exception {
        String body = response.body().string();
        JsonUnPacker.JsonWrapper wrapper = null;
        if (unpacker != null) {
            wrapper = unpacker.parse(body);
            body = wrapper.getData();
        }
        // With an unpacker, body already holds the unwrapped data. For null, String and Object
        // types the success flag is not consulted, so that data goes to onSuccess either way.
        if (responseType == null || responseType == String.class || responseType == Object.class) {
            final String result = body;
            HttpService.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(UploadRequest.this, result);
                    listener.onFinish(UploadRequest.this, result);
                }
            });
        } else {
            // This branch dereferences wrapper, so typed results need an unpacker. A failed
            // wrapper goes to notifyError with its own code and message.
            if (wrapper.isSuccess()) {
                // A Gson exception here propagates to handleResponse and is reported as code -2.
                final Object result = new Gson().fromJson(wrapper.getData(), responseType);
                HttpService.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(UploadRequest.this, result);
                        listener.onFinish(UploadRequest.this, result);
                    }
                });
            } else {
                notifyError(wrapper.getCode(), wrapper.getMessage());
            }
        }
    }

    @Override
    protected void configureBuilder(Request.Builder builder) {
        RequestBody requestBody = buildMultipartBody();
        try {
            // If requestBody.contentLength() throws, the header is left out and the body is still attached.
            builder.header("Content-Length", String.valueOf(requestBody.contentLength()));
        } catch (IOException e) {
            e.printStackTrace();
        }
        builder.post(requestBody);
    }

    private RequestBody buildMultipartBody() {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody fileRequest = RequestBody.create(guessMediaType(file.getName()), file);
        // The part's form name is "file", and its filename is the file's own name.
        builder.addFormDataPart("file", file.getName(), wrapProgress(fileRequest));
        return builder.build();
    }

    protected RequestBody wrapProgress(RequestBody request) {
        ProgressRequestBody progressRequestBody = new ProgressRequestBody(request);
        progressRequestBody.setListener(new ProgressRequestBody.Listener() {
            @Override
            public void onProgress(final long current, final long length, final long speed) {
                // Progress comes from ProgressRequestBody while the body is written and is posted
                // through HttpService rather than called directly.
                HttpService.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onProgress(current, length, speed);
                    }
                });
            }
        });
        return progressRequestBody;
    }

    private MediaType guessMediaType(String name) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(name);
        // A name whose type the platform map does not know falls back to application/octet-stream.
        if (type == null)
            type = "application/octet-stream";
        return MediaType.parse(type);
    }

}
