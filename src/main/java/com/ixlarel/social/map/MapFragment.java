/*
 * Shows plans as pins on a Google map, with a count line above it. onViewCreated binds the two
 * text views and asks the child SupportMapFragment for its map, passing this fragment as the
 * callback. The request goes out at once, or is queued until the map delegate exists. Once map is
 * set, onResume starts ScreenLoadCoroutine in the fragment's lifecycle scope. The static helpers
 * addPlanMarker and updatePlanCount take the fragment as an argument and read its map and views,
 * so onViewCreated must have run first.
 */
package com.ixlarel.social.map;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixlarel.social.R;
import com.ixlarel.social.data.models.Plan;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import unnamed.ErrorHelpers;
import unnamed.ScreenLoadCoroutine;
import unnamed.MapFragmentDelegate;
import unnamed.BitmapDescriptorFactory;
import unnamed.MapMarker;
import unnamed.MarkerOptions;
import unnamed.GoogleMapWrapper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Launcher;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import unnamed.MapParcelUtil;
import unnamed.AdvancedMarker;
import unnamed.RemoteDelegate;
import unnamed.BitmapDescriptor;
import unnamed.BitmapDescriptorFactoryDelegateProxy;
import unnamed.ViewTraceHelper;
import unnamed.GoogleMapDelegateProxy;
import unnamed.MarkerDelegateProxy;
import unnamed.ErrorLogger;
import unnamed.MapFragmentDelegateHolder;
import unnamed.BitmapDescriptorFactoryDelegate;
import unnamed.MarkerDelegate;

public final class MapFragment extends Fragment {
   /**
    * Null until the map is handed over; while it is null, addPlanMarker adds nothing and onResume
    * starts no load.
    */
   public GoogleMapWrapper map;
   public TextView planCountView;
   public TextView emptyView;

   /**
    * Adds one pin for plan, and does nothing while map is null. Any RemoteException is passed to
    * ErrorLogger.logError and the method returns normally without a pin, so a caller looping over
    * plans goes on to the next one.
    */
   public static final void addPlanMarker(MapFragment fragment, Plan plan) {
      String prefix = "";
      // Integer division drops the leftover seconds: 4500 seconds gives 75 minutes, and 59 gives
      // 0, so the text reads "0min".
      int mins = plan.getSecondsLeft() / 60;
      int hours;
      // Past an hour the text splits into hours and minutes: 75 minutes gives hours 1, prefix "1h
      // " and mins 15, so timeText is "1h 15min". Under 60 there is no hour part, as in "45min".
      if (mins >= 60) {
         hours = mins / 60;
         prefix = hours + "h ";
         mins %= 60;
      }

      String timeText = prefix + mins + "min";
      GoogleMapWrapper googleMap = fragment.map;
      if (googleMap != null) {
         MarkerOptions markerOptions = new MarkerOptions();
         // An anchor of (0.5, 1.0) puts the bottom centre of the icon on the plan's position, and
         // the info-window anchor (0.5, 0.0) sits at the icon's top centre.
         markerOptions.anchorU = 0.5F;
         markerOptions.anchorV = 1.0F;
         markerOptions.visible = true;
         markerOptions.flat = false;
         markerOptions.rotation = 0.0F;
         markerOptions.infoWindowAnchorU = 0.5F;
         markerOptions.infoWindowAnchorV = 0.0F;
         markerOptions.alpha = 1.0F;
         markerOptions.collisionBehavior = 0;
         markerOptions.position = new LatLng(plan.getLat(), plan.getLon());
         markerOptions.title = plan.getTypeEmoji() + " " + plan.getTitle();
         // For 3 of 5 people and 4500 seconds left, the snippet reads "3/5 personas · 1h 15min ·
         // Toca para ver".
         markerOptions.snippet = plan.getCurrentPeople() + "/" + plan.getMaxPeople() + " personas \u00b7 " + timeText + " \u00b7 Toca para ver";

         // Builds the marker icon through the bitmap descriptor factory delegate
         BitmapDescriptor descriptor;
         try {
            BitmapDescriptorFactoryDelegate factory = BitmapDescriptorFactory.delegate;
            // checkNotNull throws here if the factory delegate was never set, and this is not a
            // RemoteException, so it is not logged and it propagates to the caller.
            Intrinsics.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
            RemoteDelegate factoryProxy = (BitmapDescriptorFactoryDelegateProxy) factory;
            Parcel request = factoryProxy.obtainParcel();
            // The request carries only the float 30.0 under code 5; the strong binder in the reply
            // becomes the handle of the new descriptor.
            request.writeFloat(30.0F);
            Parcel reply = factoryProxy.transactForReply(request, 5);
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
            // Recycled only after the binder has been read, since a recycled Parcel must not be
            // read again.
            reply.recycle();
            descriptor = new BitmapDescriptor(wrapper, 0);
         } catch (RemoteException e) {
            // A failed icon call ends the method before any marker is added.
            ErrorLogger.logError(e);
            return;
         }

         markerOptions.icon = descriptor;

         // Adds the marker through the map delegate
         MapMarker marker;
         try {
            RemoteDelegate mapProxy = (GoogleMapDelegateProxy) googleMap.delegate;
            Parcel request = mapProxy.obtainParcel();
            // The whole MarkerOptions, icon included, is written into this request, so every field
            // has to be set before this point.
            MapParcelUtil.writeParcelable(request, markerOptions);
            Parcel reply = mapProxy.transactForReply(request, 11);
            IBinder binder = reply.readStrongBinder();
            marker = null;
            MarkerDelegate markerDelegate;
            // A null binder leaves marker null, so no id is attached and the method ends without
            // error.
            if (binder == null) {
               markerDelegate = null;
            } else {
               // queryLocalInterface returns the object itself when the binder lives in this
               // process; otherwise the binder is wrapped in a proxy that makes its calls over
               // IPC.
               IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
               if (local instanceof MarkerDelegate) {
                  markerDelegate = (MarkerDelegate) local;
               } else {
                  markerDelegate = new MarkerDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3);
               }
            }
            reply.recycle();
            if (markerDelegate != null) {
               if (markerOptions.markerType == 1) {
                  marker = new AdvancedMarker(markerDelegate);
               } else {
                  marker = new MapMarker(markerDelegate);
               }
            }
         } catch (RemoteException e) {
            ErrorLogger.logError(e);
            return;
         }

         if (marker != null) {
            Integer planId = plan.getId();
            // Attaches the plan id to the marker
            try {
               MarkerDelegate markerDelegate = marker.delegate;
               // Wrapping the id lets it cross the binder as an interface; code 29 sends it to the
               // marker, and the reply is only checked for an exception.
               IObjectWrapper wrappedId = ObjectWrapper.wrap(planId);
               RemoteDelegate markerProxy = (MarkerDelegateProxy) markerDelegate;
               Parcel request = markerProxy.obtainParcel();
               MapParcelUtil.writeStrongInterface(request, wrappedId);
               markerProxy.transactAndReadException(request, 29);
               return;
            } catch (RemoteException e) {
               ErrorLogger.logError(e);
               return;
            }
         }

      }
   }

   /**
    * plans must be non-null. An empty list shows the "Sin planes" text and reveals emptyView, and
    * any other list shows the count and hides it. Both views are bound in onViewCreated. If either
    * is still null, Intrinsics.throwUninitializedPropertyAccessException throws with the view's
    * name.
    */
   public static final void updatePlanCount(MapFragment fragment, List plans) {
      int count;
      if (plans.isEmpty()) {
         TextView countView = fragment.planCountView;
         if (countView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPlanCount");
            throw null;
         }

         countView.setText("Sin planes activos cerca");
         View empty = fragment.emptyView;
         if (empty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvMapEmpty");
            throw null;
         }

         empty.setVisibility(View.VISIBLE);
      } else {
         count = plans.size();
         TextView countView = fragment.planCountView;
         if (countView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvPlanCount");
            throw null;
         }

         String label = "planes activos";
         if (count == 1) {
            label = "plan activo";
         }

         // The singular label is used only for exactly one plan: 1 gives "1 plan activo cerca", 3
         // gives "3 planes activos cerca".
         countView.setText("\ud83d\udd25 " + count + " " + label + " cerca \u00b7 Toca un pin para ver detalles y c\u00f3mo llegar");
         View empty = fragment.emptyView;
         if (empty == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvMapEmpty");
            throw null;
         }

         empty.setVisibility(View.GONE);
      }

   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_map, container, false);
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (this.map != null) {
         // Runs on every resume once map is set, so the pins reload when the user comes back;
         // before map is set, a resume starts nothing.
         Launcher.launch(ViewTraceHelper.getLifecycleScope(this), null, new ScreenLoadCoroutine(this, null, 2), 3);
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      // Both views are bound before the map is requested, so updatePlanCount finds them set.
      this.planCountView = view.findViewById(R.id.tv_plan_count);
      this.emptyView = view.findViewById(R.id.tv_map_empty);
      Fragment child = this.getChildFragmentManager().findFragmentById(R.id.map);
      // The cast assumes R.id.map holds a SupportMapFragment. If that child is absent, mapFragment
      // is null and the read of mapFragment.delegateHolder fails.
      SupportMapFragment mapFragment = (SupportMapFragment)child;
      // getMapAsync has to run on the main thread. On any other thread,
      // ErrorHelpers.throwStateError is called and no callback is registered.
      if (Looper.getMainLooper() == Looper.myLooper()) {
         MapFragmentDelegateHolder state = mapFragment.delegateHolder;
         MapFragmentDelegate delegate = (MapFragmentDelegate)state.delegate;
         if (delegate != null) {
            delegate.getMapAsync(this);
         } else {
            // Queued until the map delegate is available
            state.pendingCallbacks.add(this);
         }
      } else {
         ErrorHelpers.throwStateError("getMapAsync must be called on the main thread.");
      }
   }
}
