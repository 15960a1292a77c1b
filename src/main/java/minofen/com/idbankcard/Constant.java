package minofen.com.idbankcard;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared state of an ID-card OCR request: the Base64 card image that OCRHelper sends (as the JSON
 * body {"image": ...}) to the OCR endpoint.
 */
public class Constant {
    private static String verifyImage;

    public static void setVerifyImage(String image) {
        verifyImage = image;
    }

    public static String getVerifyImage() {
        return verifyImage;
    }

    public static Map<String, String> getVerifyParams() {
        Map<String, String> params = new HashMap<>();
        params.put("image", verifyImage == null ? "" : verifyImage);
        return params;
    }
}
