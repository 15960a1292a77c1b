// Stand-in for the JDK-internal sun.misc.BASE64Decoder (absent on Android and in JDK 9+): hands
// on to java.util.Base64's MIME decoder, which, like the old class, skips line breaks.
package sun.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {
    public byte[] decodeBuffer(String s) throws IOException {
        if (s == null) {
            throw new IOException("null input");
        }
        try {
            return Base64.getMimeDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
