/*
 * Receives binder calls from the Maps service in one of two roles picked by the constructor: a
 * map-ready callback bound to a MapFragment, or an info-window click listener bound to a
 * CallbackHolder. When the map is ready, onTransact wraps the delegate and stores it on the
 * fragment. It then registers a second instance of this class as the click listener and, if fine
 * location is granted, sends one more request and starts a coroutine. A click reads the marker's
 * tag and opens the plan detail screen when the tag is an Integer. Both roles reject parcels with
 * unread bytes.
 */
package unnamed;

import android.content.Intent;
import android.os.BadParcelableException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.content.ContextCompat;

import com.ixlarel.social.map.MapFragment;
import com.ixlarel.social.plans.PlanDetailActivity;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class MapCallbackStub extends BinderStub {
    public final Object target;
    public final int mode; // 0 = map ready callback, 1 = info window click listener

    public MapCallbackStub(MapFragment mapFragment) {
        // The descriptor names the interface this stub answers; the second constructor uses the
        // click-listener descriptor instead.
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 3);
        this.mode = 0;
        this.target = mapFragment;
    }

    public MapCallbackStub(CallbackHolder callbackHolder) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 3);
        this.mode = 1;
        this.target = callbackHolder;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        switch (this.mode) {
            case 0:
                // Only transaction code 1 is handled; any other code falls through to return
                // false.
                if (code == 1) {
                    IBinder googleMapStrongBinder = data.readStrongBinder();

                    GoogleMapDelegateProxy delegate = null;

                    // A null binder leaves the delegate null; a binder in this process is used as
                    // is, otherwise a proxy is built around it.
                    if (googleMapStrongBinder == null) {
                        delegate = null;
                    } else {
                        IInterface iInterface =
                                googleMapStrongBinder.queryLocalInterface(
                                        "com.google.android.gms.maps.internal.IGoogleMapDelegate");
                        if (iInterface instanceof GoogleMapDelegateProxy) {
                            delegate = (GoogleMapDelegateProxy) iInterface;
                        } else {
                            delegate =
                                    new GoogleMapDelegateProxy(
                                            googleMapStrongBinder,
                                            "com.google.android.gms.maps.internal.IGoogleMapDelegate",
                                            3);
                        }
                    }

                    int unreadBytes = data.dataAvail();
                    // Every byte must be read; leftovers make the call throw
                    // BadParcelableException with the unread count instead of acting on the map.
                    if (unreadBytes <= 0) {
                        GoogleMapWrapper googleMapWrapper = new GoogleMapWrapper(delegate);
                        MapFragment mapFragment = (MapFragment) this.target;
                        mapFragment.map = googleMapWrapper;

                        // The holder keeps the fragment so the click-listener stub can reach it
                        // later through its value field.
                        CallbackHolder callbackHolder = new CallbackHolder(6, mapFragment);
                        RemoteDelegate remoteDelegate = (GoogleMapDelegateProxy) googleMapWrapper.delegate;
                        try {
                            // register the info window click listener
                            MapCallbackStub listenerStub = new MapCallbackStub(callbackHolder);
                            Parcel request = remoteDelegate.obtainParcel();
                            MapParcelUtil.writeStrongInterface(request, listenerStub);
                            remoteDelegate.transactAndReadException(request, 32);
                        } catch (RemoteException e5) {
                            // A RemoteException is logged and the call reports false without
                            // writing a reply.
                            ErrorLogger.logError(e5);
                            return false;
                        }

                        // Without the permission the location request and coroutine are skipped,
                        // but the reply still succeeds.
                        if (ContextCompat.checkSelfPermission(
                                mapFragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) { // PERMISSION_GRANTED
                            try {
                                Parcel request = remoteDelegate.obtainParcel();
                                // The request carries one int, 1, sent as transaction 22.
                                request.writeInt(1);
                                remoteDelegate.transactAndReadException(request, 22);
                            } catch (RemoteException e7) {
                                ErrorLogger.logError(e7);
                                return false;
                            }
                            // The coroutine is launched in the fragment's lifecycle scope.
                            Launcher.launch(
                                    ViewTraceHelper.getLifecycleScope(mapFragment),
                                    null,
                                    new ScreenLoadCoroutine(mapFragment, null, 2),
                                    3);
                        }

                        // Marks the reply as a success with no exception before returning true.
                        reply.writeNoException();
                        return true;
                    }

                    throw new BadParcelableException(MessageFormats.format(unreadBytes, "Parcel data not fully consumed, unread size: "));
                }
                return false;

            default:
                // Any mode other than 0 takes this branch, which the second constructor sets to 1.
                if (code == 1) {
                    IBinder markerStrongBinder = data.readStrongBinder();

                    MarkerDelegate iMarkerDelegate = null;
                    if (markerStrongBinder == null) {
                        iMarkerDelegate = null;
                    } else {
                        IInterface iInterface =
                                markerStrongBinder.queryLocalInterface(
                                        "com.google.android.gms.maps.model.internal.IMarkerDelegate");
                        if (iInterface instanceof MarkerDelegate) {
                            iMarkerDelegate = (MarkerDelegate) iInterface;
                        } else {
                            iMarkerDelegate =
                                    new MarkerDelegateProxy(
                                            markerStrongBinder,
                                            "com.google.android.gms.maps.model.internal.IMarkerDelegate",
                                            3);
                        }
                    }

                    int unreadBytes = data.dataAvail();
                    if (unreadBytes <= 0) {
                        // A null marker binder fails here, before any remote call.
                        Intrinsics.checkNotNull(iMarkerDelegate);
                        // The holder's value is the MapFragment stored by the map-ready branch.
                        MapFragment mapFragment = (MapFragment) ((CallbackHolder) this.target).value;

                        Object unwrapObject;
                        try {
                            RemoteDelegate remoteDelegate = (MarkerDelegateProxy) iMarkerDelegate;
                            Parcel obtainParcel = remoteDelegate.obtainParcel();
                            // Transaction 30 returns a reply whose strong binder is unwrapped to a
                            // local object; the reply parcel is recycled once the binder is read.
                            Parcel transactForReply = remoteDelegate.transactForReply(obtainParcel, 30);
                            IBinder objectReference = transactForReply.readStrongBinder();
                            transactForReply.recycle();
                            unwrapObject = ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(objectReference));
                        } catch (RemoteException e6) {
                            ErrorLogger.logError(e6);
                            return false;
                        }

                        // Only an Integer result opens the screen: a tag of 42 starts
                        // PlanDetailActivity with plan_id 42, while any other type or null does
                        // nothing but still replies.
                        Integer num = unwrapObject instanceof Integer ? (Integer) unwrapObject : null;
                        if (num != null) {
                            int intValue = num.intValue();
                            mapFragment.startActivity(
                                    new Intent(mapFragment.requireContext(), PlanDetailActivity.class)
                                            .putExtra("plan_id", intValue));
                        }

                        reply.writeNoException();
                        return true;
                    } else {
                        throw new BadParcelableException(MessageFormats.format(unreadBytes, "Parcel data not fully consumed, unread size: "));
                    }
                }
                return false;
        }
    }
}
