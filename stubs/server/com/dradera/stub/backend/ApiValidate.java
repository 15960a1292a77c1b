/*
 * Stand-in backend (see StubBackend): the validate SDK's server (/api/v1/m/did and the JSONP
 * checks analyze, recaptcha and antibot) and the SDK licence server (sdkauthcheck's
 * /oauth/token). Rules standing in for the anti-fraud service: a device id is derived from the
 * device data sent; a check without did, token or s is rejected; the first 3 checks of a device
 * within a minute pass, later ones get the picture challenge (tap the 3 coloured marks in the order
 * the small picture shows, each within a tenth of the picture); the slide challenge passes when
 * the recorded drag has at least 3 moves and a release. The licence server always refuses.
 */
package com.dradera.stub.backend;

import com.dradera.stub.backend.StubBackend.RawResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

import static com.dradera.stub.backend.Store.map;

final class ApiValidate {
    private ApiValidate() {
    }

    static final Color[] MARKS = {new Color(0xE0, 0x40, 0x40), new Color(0x30, 0xA0, 0x50), new Color(0x30, 0x60, 0xD0)};
    static final Map<String, List<Long>> checks = new ConcurrentHashMap<>();
    /** The open picture challenge of each device: the marks' centres, x and y as fractions. */
    static final Map<String, double[][]> challenges = new ConcurrentHashMap<>();

    static RawResponse jsonp(StubBackend b, StubBackend.Request r, Object value) {
        String callback = r.get("callback").isEmpty() ? "callback" : r.get("callback");
        return new RawResponse(200, "application/javascript;charset=utf-8",
                (callback + "(" + b.gson.toJson(value) + ")").getBytes(StandardCharsets.UTF_8));
    }

    static String png(BufferedImage image) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new picture challenge for the device: the picture, the order picture and the mark count. */
    static Map<String, Object> challenge(Store s, String did) {
        System.setProperty("java.awt.headless", "true");
        int w = 300;
        int h = 150;
        int radius = 14;
        double[][] marks = new double[MARKS.length][];
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xF0, 0xEC, 0xE0));
        g.fillRect(0, 0, w, h);
        for (int i = 0; i < 40; i++) {
            g.setColor(new Color(0xC0 + s.random.nextInt(0x30), 0xC0 + s.random.nextInt(0x30), 0xC0 + s.random.nextInt(0x30)));
            g.drawLine(s.random.nextInt(w), s.random.nextInt(h), s.random.nextInt(w), s.random.nextInt(h));
        }
        for (int i = 0; i < MARKS.length; i++) {
            int x;
            int y;
            boolean clear;
            do {
                x = radius + s.random.nextInt(w - 2 * radius);
                y = radius + s.random.nextInt(h - 2 * radius);
                clear = true;
                for (int j = 0; j < i; j++) {
                    if (Math.hypot(x - marks[j][0] * w, y - marks[j][1] * h) < 4 * radius) {
                        clear = false;
                    }
                }
            } while (!clear);
            marks[i] = new double[]{x / (double) w, y / (double) h};
            g.setColor(MARKS[i]);
            g.fillOval(x - radius, y - radius, 2 * radius, 2 * radius);
        }
        g.dispose();
        BufferedImage order = new BufferedImage(120, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D o = order.createGraphics();
        o.setColor(Color.WHITE);
        o.fillRect(0, 0, 120, 40);
        for (int i = 0; i < MARKS.length; i++) {
            o.setColor(MARKS[i]);
            o.fillOval(10 + i * 38, 8, 24, 24);
        }
        o.dispose();
        challenges.put(did, marks);
        return map("num", MARKS.length, "img", png(image), "desc_img", png(order));
    }

    static boolean tapsMatch(double[][] marks, String d) {
        try {
            JsonArray taps = new JsonParser().parse(d).getAsJsonArray();
            if (taps.size() != marks.length) {
                return false;
            }
            for (int i = 0; i < marks.length; i++) {
                JsonArray p = taps.get(i).getAsJsonArray();
                if (Math.hypot(p.get(0).getAsDouble() - marks[i][0], p.get(1).getAsDouble() - marks[i][1]) > 0.1) {
                    return false;
                }
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static boolean dragLooksHuman(String d) {
        try {
            JsonObject o = new JsonParser().parse(d).getAsJsonObject();
            JsonElement moves = o.get("startMouseMove");
            JsonElement up = o.get("endMouseUp");
            return moves != null && moves.isJsonArray() && moves.getAsJsonArray().size() >= 3
                    && up != null && up.isJsonArray() && up.getAsJsonArray().size() >= 1;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static void register(final StubBackend b) {
        final Store s = b.store;
        b.path("/api/v1/m/did", r -> {
            String seed = r.body == null ? "" : r.body;
            String did = "ZA" + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            boolean ok = seed.trim().startsWith("{");
            return RawResponse.json(map("success", ok, "did", ok ? did : "", "code", ok ? "0" : "400",
                    "msg", ok ? "" : "缺少设备数据"));
        });
        b.path("/api/v1/analyze.jsonp", r -> {
            String did = r.get("did");
            if (did.isEmpty() || r.get("token").isEmpty() || r.get("s").isEmpty()) {
                return jsonp(b, r, map("code", "0", "data", map("result", "reject", "slider", "0")));
            }
            long now = System.currentTimeMillis();
            List<Long> times = checks.computeIfAbsent(did, k -> new ArrayList<>());
            int recent;
            synchronized (times) {
                times.removeIf(t -> now - t > 60000);
                times.add(now);
                recent = times.size();
            }
            if (recent <= 3) {
                return jsonp(b, r, map("code", "0", "data", map("result", "pass", "slider", "0")));
            }
            return jsonp(b, r, map("code", "0", "data", map("result", "review", "slider", "2",
                    "slider_params", challenge(s, did))));
        });
        b.path("/api/v1/recaptcha.jsonp", r -> {
            if (r.get("did").isEmpty()) {
                return jsonp(b, r, map("code", "400", "result", "false"));
            }
            return jsonp(b, r, map("code", "0", "result", "true", "slider_params", challenge(s, r.get("did"))));
        });
        b.path("/api/v1/antibot.jsonp", r -> {
            String did = r.get("did");
            boolean pass;
            if ("2".equals(r.get("slider"))) {
                double[][] marks = challenges.remove(did);
                pass = marks != null && tapsMatch(marks, r.get("d"));
            } else {
                pass = dragLooksHuman(r.get("d"));
            }
            if (pass) {
                checks.remove(did);
            }
            return jsonp(b, r, map("code", "0", "result", pass ? "true" : "false"));
        });
        b.path("/oauth/token", r -> {
            b.log("SDK licence check from client " + r.get("client_id") + ": refused");
            return RawResponse.json(map("error", "invalid_client",
                    "error_description", "This SDK licence is not valid for this application"));
        });
    }
}
