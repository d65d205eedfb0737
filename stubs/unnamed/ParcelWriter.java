// Stands in for play-services' SafeParcelWriter under the names its inlined calls got: a header-framed object with id-tagged fields.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class ParcelWriter {
    private ParcelWriter() {}

    /** Writes the object header and a length to fill in later; returns where the body starts. */
    public static int beginObjectHeader(Parcel parcel, int header) {
        parcel.writeInt(0xFFFF0000 | header);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** The header of a field with the given id whose value of size bytes follows. */
    public static void writeIntHeader(Parcel parcel, int id, int size) {
        if (size >= 0xFFFF) {
            parcel.writeInt(0xFFFF0000 | id);
            parcel.writeInt(size);
        } else {
            parcel.writeInt((size << 16) | id);
        }
    }

    /** A null value writes nothing. */
    public static void writeStringField(Parcel parcel, int id, String value) {
        SafeParcelWriter.writeString(parcel, id, value, false);
    }

    /** A null value writes nothing. */
    public static void writeParcelableField(Parcel parcel, int id, Parcelable value, int flags) {
        SafeParcelWriter.writeParcelable(parcel, id, value, flags, false);
    }

    /** The items must be Parcelable. */
    public static void writeParcelableCollection(Parcel parcel, int id, ItemCollection items) {
        SafeParcelWriter.writeTypedList(parcel, id, (List) items, false);
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
