// Stands in for Google Maps: CameraUpdateFactory.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

import unnamed.ObjectWrapperUtil;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    /** Centres the camera on latLng; the map keeps latLng as its camera target. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(new ObjectWrapperUtil(latLng));
    }
}
