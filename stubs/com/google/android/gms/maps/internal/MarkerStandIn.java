// Stands in for Google Maps: the maps service's marker, answering in-process and keeping what a test reads.
package com.google.android.gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import unnamed.MarkerOptions;
import unnamed.MarkerDelegateStub;

/** Transactions 29 setTag and 30 getTag (a never-set tag reads as null). */
public final class MarkerStandIn extends MarkerDelegateStub {
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final Object icon;
    private IBinder tag = ObjectWrapper.wrap(null).asBinder();

    MarkerStandIn(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon == null ? null : ObjectWrapper.unwrap(options.icon.wrapper);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 29:
                tag = data.readStrongBinder();
                reply.writeNoException();
                return true;
            case 30:
                reply.writeNoException();
                reply.writeStrongBinder(tag);
                return true;
            default:
                return false;
        }
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    /** The icon's descriptor: for a default marker, its hue (a Float). */
    public Object getIcon() {
        return icon;
    }

    /** The object set with setTag (the plan id for the app's pins). */
    public Object getTag() {
        return ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(tag));
    }
}
