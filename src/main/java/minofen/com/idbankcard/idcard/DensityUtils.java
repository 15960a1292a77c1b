/*
 * A holder that cannot be instantiated: its private constructor always throws.
 */
package minofen.com.idbankcard.idcard;

public class DensityUtils {
    private DensityUtils() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }
}
