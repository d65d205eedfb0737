// Stands in for Google Maps: CameraUpdate, a camera move held as a wrapped object.
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdate {
    public final IObjectWrapper wrapper;

    CameraUpdate(IObjectWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
