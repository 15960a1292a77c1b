/*
 * Rotates a YUV 4:2:0 semi-planar frame by a clockwise multiple of 90 degrees; the frame is a luma
 * plane of width*height bytes followed by interleaved chroma pairs at half resolution. rotate
 * picks one of three helpers, and each helper returns a new buffer of width*height*3/2 bytes. For
 * 90 and 270 the result's width and height are swapped.
 */
package minofen.com.idbankcard.idcard;

public class RotaterUtil {

    /**
     * Any rotation other than 0, 90, 180 or 270 falls through and returns origin itself; 0 also
     * returns the same array, not a copy.
     */
    public static byte[] rotate(byte[] origin, int width, int height, int rotation) {
        byte[] result = origin;
        switch (rotation) {
            case 0:
                result = origin;
                break;
            case 90:
                result = rotate90(origin, width, height);
                break;
            case 180:
                result = rotate180(origin, width, height);
                break;
            case 270:
                result = rotate270(origin, width, height);
                break;
        }
        return result;
    }

    /**
     * clockwise rotating 90 degrees
     */
    public static byte[] rotate90(byte[] origin, int width, int height) {

        int count = 0;

        // Size of a 4:2:0 frame: a 4x2 frame has 8 luma bytes and 4 chroma bytes, 12 in total.
        // Width and height are expected to be even, and origin must be at least this long.
        int picNum = (width * height) * 3 / 2;
        byte[] result = new byte[picNum];
        //Y
        //x from 0 ---> width-1
        for (int x = 0; x < width; x++) {
            //y from height-1 ---> 0
            for (int y = height - 1; y >= 0; y--) {
                // Walking each input column bottom-up turns it into an output row: for a 4x2 frame
                // the output starts origin[4], origin[0], which is column 0 read upward.
                result[count] = origin[y * width + x];
                count++;
            }
        }
        //U V, written from the end of the buffer backwards
        int uvIndex = picNum - 1;
        //x from width-1 ---> 0
        for (int x = width - 1; x > 0; x = x - 2) {
            //y from 0 ---> height/2-1
            for (int y = 0; y < height / 2; y++) {
                // Chroma is filled backwards from the end, with the byte at x placed after the
                // byte at x-1, so each pair keeps its internal order while the pairs land in
                // rotated positions.
                result[uvIndex] = origin[(width * height + y * width) + x];
                uvIndex--;
                result[uvIndex] = origin[(width * height + y * width) + (x - 1)];
                uvIndex--;
            }
        }
        return result;
    }

    /**
     * clockwise rotating 180 degrees
     */
    public static byte[] rotate180(byte[] origin, int width, int height) {
        int count = 0;
        int picNum = (width * height) * 3 / 2;
        byte[] result = new byte[picNum];
        //Y
        for (int j = width * height - 1; j >= 0; j--) {
            result[count] = origin[j];
            count++;
        }
        //U V
        for (int j = picNum - 1; j >= width * height; j = j - 2) {
            // Chroma pairs are reversed as units, but each pair keeps its order: pairs [a,b][c,d]
            // become [c,d][a,b].
            result[count++] = origin[j - 1];
            result[count++] = origin[j];
        }
        return result;
    }

    /**
     * clockwise rotating 270 degrees
     */
    public static byte[] rotate270(byte[] origin, int width, int height) {
        int count = 0;
        int picNum = (width * height) * 3 / 2;
        byte[] result = new byte[picNum];
        //Y,x from (width - 1) to 0,y from 0 to (height - 1)
        for (int x = width - 1; x >= 0; x--) {
            int tempIndex = 0;
            for (int y = 0; y < height; y++) {
                result[count] = origin[tempIndex + x];
                count++;
                tempIndex = tempIndex + width;
            }
        }
        int offset = width * height;
        //U V ,x from width-1 to 0,y from 0 to height/2-1
        for (int x = width - 1; x > 0; x = x - 2) {
            // The same column walk runs over the chroma rows, starting at the chroma offset and
            // emitting each pair as x-1 then x so that its order is kept.
            int tempIndex = offset;//初始值为width*height
            for (int y = 0; y < height / 2; y++) {
                result[count] = origin[tempIndex + (x - 1)];
                count++;
                result[count] = origin[tempIndex + x];
                count++;
                tempIndex = tempIndex + width;
            }
        }
        return result;
    }

}
