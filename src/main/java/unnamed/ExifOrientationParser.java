/*
 * Answers image header queries only for orientation. Both type lookups report UNKNOWN, and the
 * byte-buffer orientation lookup wraps the buffer in a stream so it can reuse the stream path,
 * which reads the Orientation attribute through ExifReader.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifOrientationParser implements ImageHeaderParser {

    @Override
    public ImageHeaderParser.ImageType getType(InputStream inputStream) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(InputStream is, ArrayPool arrayPool) {
        ExifReader exif = new ExifReader(is);
        ExifAttribute orientation = exif.getAttribute("Orientation");
        int orientationInt;
        try {
            // A missing attribute counts as 1, and so does a value that cannot be parsed.
            orientationInt = (orientation != null) ? orientation.getIntValue(exif.byteOrder) : 1;
        } catch (NumberFormatException e) {
            orientationInt = 1;
        }
        // A stored 0 is reported as -1; any other number, e.g. 6, is returned unchanged.
        if (orientationInt == 0) {
            return -1;
        }
        return orientationInt;
    }

    @Override
    public int getOrientation(ByteBuffer buffer, ArrayPool arrayPool) {
        return getOrientation(ByteBufferUtil.toStream(buffer), arrayPool);
    }
}
