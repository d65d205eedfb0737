// Stands in for the merged play-services Parcelable.Creator; classId 19 reads a StatusDetails (its items are play-services Features).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class StatusDetailsCreator implements Parcelable.Creator<StatusDetails> {
    /**
     * The classId argument is ignored in this stub, so every instance reads a StatusDetails,
     * whatever id it was built with.
     */
    public StatusDetailsCreator(int classId) {
    }

    @Override
    public final StatusDetails createFromParcel(Parcel parcel) {
        // Field ids as StatusDetails.writeToParcel writes them; unknown ones are skipped.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int statusCode = 0;
        String type = null;
        String message = null;
        String resolution = null;
        StatusDetails parent = null;
        ArrayList items = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    statusCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    type = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    message = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    resolution = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    parent = SafeParcelReader.createParcelable(parcel, header, StatusDetails.CREATOR);
                    break;
                case 8:
                    items = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StatusDetails(statusCode, type, message, resolution, items, parent);
    }

    @Override
    public final StatusDetails[] newArray(int size) {
        return new StatusDetails[size];
    }
}
