/*
 * An immutable status record with a code, a required type string, an optional message and
 * resolution, a list of items and an optional parent. The constructor fills a missing resolution
 * or item list from the parent, checks the items for nulls and copies them into an ItemList. It is
 * written to a parcel as numbered fields and prints a compact summary.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StatusDetails extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StatusDetails> CREATOR = new StatusDetailsCreator(19);

    static {
        android.os.Process.myUid();
        android.os.Process.myPid();
    }

    public final int statusCode;
    public final String type;
    public final String message;
    public final String resolution;
    public final ItemCollection items;
    public final StatusDetails parent;

    public StatusDetails(int i, String str, String str2, String str3, ArrayList arrayList, StatusDetails statusDetails) {
        super();
        // A null type throws NullPointerException here.
        str.getClass();
        AbstractCollection arrayList2 = arrayList;
        // The parent must itself have no parent, so chains are at most two deep.
        if (statusDetails != null && statusDetails.parent != null) {
            ErrorHelpers.logFailure("Failed requirement.");
            throw null;
        }
        this.statusCode = i;
        this.type = str;
        this.message = str2;
        String str4 = str3;
        // A null resolution falls back to the parent's, and stays null without a parent.
        if (str4 == null) {
            str4 = statusDetails != null ? statusDetails.resolution : null;
        }
        this.resolution = str4;
        // A null list takes the parent's items, or ItemList.EMPTY when there is no parent; an
        // explicit empty list is not replaced.
        if (arrayList == null) {
            ItemCollection itemCollection2 = statusDetails != null ? statusDetails.items : null;
            if (itemCollection2 == null) {
                ItemList itemList = ItemList.EMPTY;
                itemList.getClass();
                itemCollection2 = itemList;
            }
            arrayList2 = itemCollection2;
        }
        Object[] array = arrayList2.toArray();
        int length = array.length;
        // Any null element aborts construction with its index in the message.
        for (int i2 = 0; i2 < length; i2++) {
            if (array[i2] == null) {
                throw new NullPointerException("at index " + i2);
            }
        }
        ItemList itemCollection;
        // Non-empty arrays become a new ItemList; empty ones share the single EMPTY instance.
        if (length != 0) {
            itemCollection = new ItemList(length, array);
        } else {
            itemCollection = ItemList.EMPTY;
        }
        itemCollection.getClass();
        this.items = itemCollection;
        this.parent = statusDetails;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof StatusDetails) {
            StatusDetails statusDetails = (StatusDetails) obj;
            if (this.statusCode == statusDetails.statusCode && Intrinsics.areEqual(this.type, statusDetails.type) && Intrinsics.areEqual(this.message, statusDetails.message) && Intrinsics.areEqual(this.resolution, statusDetails.resolution) && Intrinsics.areEqual(this.parent, statusDetails.parent) && Intrinsics.areEqual(this.items, statusDetails.items)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Items are left out of the hash; equal objects still share a hash since every hashed
        // field is also compared in equals.
        return Arrays.hashCode(new Object[]{Integer.valueOf(this.statusCode), this.type, this.message, this.resolution, this.parent});
    }

    public final String toString() {
        String str = this.type;
        // Capacity covers the type, the message and 18 extra characters.
        int length = str.length() + 18;
        String str2 = this.message;
        StringBuilder builder = new StringBuilder(length + (str2 != null ? str2.length() : 0));
        builder.append(this.statusCode);
        builder.append("/");
        builder.append(str);
        if (str2 != null) {
            builder.append("[");
            // A message that starts with the type has that prefix dropped: code 404, type "E" and
            // message "Etimeout" print as 404/E[timeout].
            if (StringsKt.startsWith(str2, str, false)) {
                builder.append(str2, str.length(), str2.length());
            } else {
                builder.append(str2);
            }
            builder.append("]");
        }
        String str3 = this.resolution;
        if (str3 != null) {
            builder.append("/");
            // The resolution is printed only as the hex of its hash code, not as text.
            builder.append(Integer.toHexString(str3.hashCode()));
        }
        return builder.toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        parcel.getClass();
        int objectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 1 gets a 4-byte header for the int code; fields 3, 4, 6, 7 and 8 follow, and
        // finishObjectHeader closes the header opened above.
        ParcelWriter.writeIntHeader(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        ParcelWriter.writeStringField(parcel, 3, this.type);
        ParcelWriter.writeStringField(parcel, 4, this.message);
        ParcelWriter.writeStringField(parcel, 6, this.resolution);
        ParcelWriter.writeParcelableField(parcel, 7, this.parent, i);
        ParcelWriter.writeParcelableCollection(parcel, 8, this.items);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}
