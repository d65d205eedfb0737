// Stands in for ExifInterface's private ExifAttribute: one tag's value, here as ExifInterface decoded it.
package unnamed;

import java.nio.ByteOrder;

public final class ExifAttribute {
    public final String value;

    public ExifAttribute(String value) {
        this.value = value;
    }

    /** Throws NumberFormatException when the value is not a whole number. */
    public int getIntValue(ByteOrder byteOrder) {
        return Integer.parseInt(value);
    }
}
