// Stands in for Google Maps: the maps service's map (IGoogleMapDelegate), answering in-process; it draws nothing.
package com.google.android.gms.maps.internal;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import unnamed.BinderStub;
import unnamed.MarkerOptions;

/**
 * Transactions: 11 addMarker (returns the marker's binder), 14 clear, 22 setMyLocationEnabled
 * (acknowledged; nothing is drawn), 32 setOnInfoWindowClickListener. A test reads the markers and
 * fires an info-window click with clickInfoWindow.
 */
public final class MapStandIn extends BinderStub {
    private final List<MarkerStandIn> markers = new ArrayList<>();
    private IBinder infoWindowClickListener;

    public MapStandIn() {
        super("com.google.android.gms.maps.internal.IGoogleMapDelegate", 3);
    }

    /** Calls callback's onMapReady (code 1) with this map, posted to the main thread. */
    public void getMapAsync(BinderStub callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Parcel data = Parcel.obtain();
            data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnMapReadyCallback");
            data.writeStrongBinder(this);
            call(callback, data);
        });
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 11: {
                MarkerOptions options = data.readInt() != 0 ? MarkerOptions.CREATOR.createFromParcel(data) : null;
                MarkerStandIn marker = new MarkerStandIn(options);
                markers.add(marker);
                reply.writeNoException();
                reply.writeStrongBinder(marker);
                return true;
            }
            case 14:
                markers.clear();
                reply.writeNoException();
                return true;
            case 22:
                reply.writeNoException();
                return true;
            case 32:
                infoWindowClickListener = data.readStrongBinder();
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }

    /** The markers on the map, in the order they were added. */
    public List<MarkerStandIn> getMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * A tap on marker's info window: calls the registered info-window click listener (code 1) with
     * the marker, on the calling thread (the main thread in a test). Returns false when no listener
     * is registered.
     */
    public boolean clickInfoWindow(MarkerStandIn marker) {
        if (infoWindowClickListener == null) {
            return false;
        }
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
        data.writeStrongBinder(marker);
        call(infoWindowClickListener, data);
        return true;
    }

    private static void call(IBinder callback, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            callback.transact(1, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
