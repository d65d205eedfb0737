// Stands in for Google Maps: the marker options (iq0) sent with addMarker.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

/**
 * b position, c title, d snippet, e icon; f/g anchor, i visible, j flat, k rotation, l/m info
 * window anchor, n alpha, p collision behaviour, r 1 for an advanced marker. On the parcel:
 * position, title, snippet and the icon's wrapper, which is what the map keeps.
 */
public final class iq0 implements Parcelable {
    public LatLng b;
    public String c;
    public String d;
    public qd e;
    public float f;
    public float g;
    public boolean i;
    public boolean j;
    public float k;
    public float l;
    public float m;
    public float n;
    public int p;
    public int r;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(b.latitude);
        parcel.writeDouble(b.longitude);
        parcel.writeString(c);
        parcel.writeString(d);
        MapParcelUtil.writeStrongInterface(parcel, e == null ? null : e.wrapper);
    }

    public static final Parcelable.Creator<iq0> CREATOR = new Parcelable.Creator<iq0>() {
        @Override
        public iq0 createFromParcel(Parcel parcel) {
            iq0 options = new iq0();
            options.b = new LatLng(parcel.readDouble(), parcel.readDouble());
            options.c = parcel.readString();
            options.d = parcel.readString();
            IObjectWrapper icon = ObjectWrapperUtil.asWrapper(parcel.readStrongBinder());
            options.e = icon == null ? null : new qd(icon, 0);
            return options;
        }

        @Override
        public iq0[] newArray(int size) {
            return new iq0[size];
        }
    };
}
