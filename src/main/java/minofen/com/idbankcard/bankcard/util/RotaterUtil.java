package minofen.com.idbankcard.bankcard.util;

/**
 * Rotation of NV21 camera frames for the bank-card scanner; the same turn as the ID-card
 * scanner's RotaterUtil, which does the work.
 */
public class RotaterUtil {
    /** rotation in degrees (0, 90, 180 or 270); see idcard.RotaterUtil.rotate. */
    public static byte[] rotate(byte[] origin, int width, int height, int rotation) {
        return minofen.com.idbankcard.idcard.RotaterUtil.rotate(origin, width, height, rotation);
    }
}
