// Stands in for the EXIF reader inside androidx's ExifInterface (its tag values are private there): reads a stream's tags through the served ExifInterface.
package unnamed;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteOrder;

public final class ExifReader {
    /** ExifInterface hands out values already decoded, so this order is only passed along. */
    public final ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    public final ExifInterface exif;

    public ExifReader(InputStream inputStream) {
        try {
            exif = new ExifInterface(inputStream);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Null when the image has no such tag. */
    public ExifAttribute getAttribute(String tag) {
        String value = exif.getAttribute(tag);
        return value != null ? new ExifAttribute(value) : null;
    }
}
