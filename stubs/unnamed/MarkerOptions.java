// Stands in for Google Maps: the marker options sent with addMarker.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

/**
 * anchorU/anchorV and infoWindowAnchorU/infoWindowAnchorV are fractions of the icon; markerType 1
 * is an advanced marker. On the parcel: position, title, snippet and the icon's wrapper, which is
 * what the map keeps.
 */
public final class MarkerOptions implements Parcelable {
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapDescriptor icon;
    public float anchorU;
    public float anchorV;
    public boolean visible;
    public boolean flat;
    public float rotation;
    public float infoWindowAnchorU;
    public float infoWindowAnchorV;
    public float alpha;
    public int collisionBehavior;
    public int markerType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(position.latitude);
        parcel.writeDouble(position.longitude);
        parcel.writeString(title);
        parcel.writeString(snippet);
        MapParcelUtil.writeStrongInterface(parcel, icon == null ? null : icon.wrapper);
    }

    public static final Parcelable.Creator<MarkerOptions> CREATOR = new Parcelable.Creator<MarkerOptions>() {
        @Override
        public MarkerOptions createFromParcel(Parcel parcel) {
            MarkerOptions options = new MarkerOptions();
            options.position = new LatLng(parcel.readDouble(), parcel.readDouble());
            options.title = parcel.readString();
            options.snippet = parcel.readString();
            IObjectWrapper icon = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
            options.icon = icon == null ? null : new BitmapDescriptor(icon, 0);
            return options;
        }

        @Override
        public MarkerOptions[] newArray(int size) {
            return new MarkerOptions[size];
        }
    };
}
