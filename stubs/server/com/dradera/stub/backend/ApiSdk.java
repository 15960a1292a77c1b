/*
 * Stand-in backend (see StubBackend): zashield's device mark and image captcha, the validate
 * SDK's device id and checks, the OCR/SDK auth server, activity reports, uploads, downloads and
 * the analytics sink. zashield sends its device data AES-encrypted with an empty key, which
 * makes the app drop it (the code says so); the mark is then made from what arrives.
 */
package com.dradera.stub.backend;

import com.dradera.stub.backend.StubBackend.RawResponse;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import static com.dradera.stub.backend.Store.map;

final class ApiSdk {
    private ApiSdk() {
    }

    /** zashield's envelope: resultCode "00000" is success; value is JSON text or a plain value. */
    static RawResponse shield(String code, String message, String value) {
        return RawResponse.json(map("resultCode", code, "resultMsg", message, "value", value));
    }

    static void register(final StubBackend b) {
        final Store s = b.store;
        b.path("/auth/center/deviceMark/generateDeviceMark", r -> {
            String seed = r.body == null ? "" : r.body;
            return shield("00000", "success", "DD" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", ""));
        });
        b.path("/auth/center/captcha/generateVerifiCode", r -> {
            String code = String.format("%04d", s.random.nextInt(10000));
            s.captchas.put(r.get("seqNo"), code);
            s.captchasByVerifyId.put(r.get("verfiyId"), code);
            b.log("shield captcha for " + r.get("verfiyId") + " (" + r.get("scenarioId") + "): " + code);
            return shield("00000", "success", b.gson.toJson(map("img", Captcha.png(code))));
        });
        b.path("/auth/center/captcha/verifiCodeCheck", r -> {
            String code = s.captchas.get(r.get("seqNo"));
            if (code == null || !code.equals(r.get("verifiCode"))) {
                return shield("10001", "验证码错误", "");
            }
            s.captchas.remove(r.get("seqNo"));
            String token = UUID.randomUUID().toString().replace("-", "");
            s.shieldTokens.put(r.get("seqNo"), token);
            return shield("00000", "success", b.gson.toJson(map("token", token)));
        });
        b.path("/app/activeReport.do", r -> null);
        b.api("behaviorEventAPI.behaviorEventReport", r -> null);
        b.api("fileUtilAPI.uploadFile", r -> {
            String content = !r.get("image").isEmpty() ? r.get("image") : r.get("file");
            if (content.isEmpty()) {
                throw new StubBackend.ApiError("0003", "未收到文件");
            }
            String id = s.newNo("FILE");
            s.files.put(id, fileBytes(content));
            // The callers read filePath (feedback, avatar) and fileKey (face picture).
            return map("fileId", id, "fileKey", id, "fileUrl", b.baseUrl() + "files/" + id, "filePath", b.baseUrl() + "files/" + id);
        });
        // Images the configuration names, and any other GET: a plain one-colour PNG, or a stored file.
        b.path("*download*", r -> {
            String path = r.id;
            if (path.startsWith("/files/") && s.files.containsKey(path.substring(7))) {
                return new RawResponse(200, "application/octet-stream", s.files.get(path.substring(7)));
            }
            if (path.startsWith("/download/app-") && path.endsWith(".apk")) {
                return new RawResponse(200, "application/vnd.android.package-archive",
                        ApiContent.apk(Integer.parseInt(path.substring(14, path.length() - 4))));
            }
            if (path.endsWith(".png")) {
                return new RawResponse(200, "image/png", Captcha.solid(64, 64, 0x4060A0 ^ (path.hashCode() & 0x3F3F3F)));
            }
            return new RawResponse(200, "text/html;charset=utf-8",
                    ("<html><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        });
        b.path("/sa", r -> new RawResponse(200, "text/plain", new byte[0]));
    }

    /** The bytes of an upload: a base64 picture (with or without a data: prefix), else the text. */
    static byte[] fileBytes(String content) {
        String data = content.startsWith("data:") && content.contains(",") ? content.substring(content.indexOf(',') + 1) : content;
        try {
            return java.util.Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return content.getBytes(StandardCharsets.UTF_8);
        }
    }
}
