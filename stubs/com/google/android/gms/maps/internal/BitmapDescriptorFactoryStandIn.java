// Stands in for Google Maps: the maps service's bitmap-descriptor factory, answering in-process.
package com.google.android.gms.maps.internal;

import android.os.Parcel;

import unnamed.BinderStub;
import com.google.android.gms.dynamic.ObjectWrapper;

/** Transaction 5, defaultMarker(hue): the descriptor is the hue itself (a Float). */
public final class BitmapDescriptorFactoryStandIn extends BinderStub {
    public static final String DESCRIPTOR = "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate";

    public BitmapDescriptorFactoryStandIn() {
        super(DESCRIPTOR, 3);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        if (code == 5) {
            float hue = data.readFloat();
            reply.writeNoException();
            reply.writeStrongBinder(ObjectWrapper.wrap(hue).asBinder());
            return true;
        }
        return false;
    }
}
