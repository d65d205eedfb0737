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

import java.util.ArrayList;
import java.util.List;

import unnamed.ErrorHelpers;
import unnamed.ScreenLoadCoroutine;
import unnamed.bz1;
import unnamed.ds1;
import unnamed.gq0;
import unnamed.iq0;
import unnamed.GoogleMapWrapper;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Launcher;
import com.google.android.gms.dynamic.IObjectWrapper;
import unnamed.ObjectWrapperUtil;
import unnamed.MapParcelUtil;
import unnamed.o3;
import unnamed.RemoteDelegate;
import unnamed.qd;
import unnamed.r12;
import unnamed.ViewTraceHelper;
import unnamed.GoogleMapDelegateProxy;
import unnamed.MarkerDelegateProxy;
import unnamed.vz1;
import unnamed.ErrorLogger;
import unnamed.wg;
import unnamed.x12;
import unnamed.MarkerDelegate;

public final class MapFragment extends Fragment {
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
      // Integer division drops leftover seconds. 5430 s gives 90 min, shown as "1h 30min", and
      // 3000 s gives "50min". Anything under 60 s gives "0min". A negative value gets no hour
      // part, so -120 s gives "-2min".
      int mins = plan.getSecondsLeft() / 60;
      int hours;
      if (mins >= 60) {
         hours = mins / 60;
         prefix = hours + "h ";
         mins %= 60;
      }

      String timeText = prefix + mins + "min";
      GoogleMapWrapper googleMap = fragment.map;
      if (googleMap != null) {
         iq0 markerOptions = new iq0();
         markerOptions.f = 0.5F;
         markerOptions.g = 1.0F;
         markerOptions.i = true;
         markerOptions.j = false;
         markerOptions.k = 0.0F;
         markerOptions.l = 0.5F;
         markerOptions.m = 0.0F;
         markerOptions.n = 1.0F;
         markerOptions.p = 0;
         markerOptions.b = new LatLng(plan.getLat(), plan.getLon());
         markerOptions.c = plan.getTypeEmoji() + " " + plan.getTitle();
         markerOptions.d = plan.getCurrentPeople() + "/" + plan.getMaxPeople() + " personas \u00b7 " + timeText + " \u00b7 Toca para ver";

         // Builds the marker icon through the bitmap descriptor factory delegate
         qd descriptor;
         try {
            x12 factory = ds1.j;
            Intrinsics.checkNotNull(factory, "IBitmapDescriptorFactory is not initialized");
            RemoteDelegate factoryProxy = (r12) factory;
            Parcel request = factoryProxy.obtainParcel();
            request.writeFloat(30.0F);
            Parcel reply = factoryProxy.transactForReply(request, 5);
            IObjectWrapper wrapper = ObjectWrapperUtil.asWrapper(reply.readStrongBinder());
            // The reply is recycled only after the binder has been read out of it, because a
            // recycled parcel may be reused.
            reply.recycle();
            descriptor = new qd(wrapper, 0);
         } catch (RemoteException e) {
            ErrorLogger.logError(e);
            return;
         }

         markerOptions.e = descriptor;

         // Adds the marker through the map delegate
         gq0 marker;
         try {
            RemoteDelegate mapProxy = (GoogleMapDelegateProxy) googleMap.delegate;
            Parcel request = mapProxy.obtainParcel();
            MapParcelUtil.writeParcelable(request, markerOptions);
            Parcel reply = mapProxy.transactForReply(request, 11);
            IBinder binder = reply.readStrongBinder();
            int stubState = vz1.b;
            marker = null;
            MarkerDelegate markerDelegate;
            // A null binder means no marker came back, so marker stays null and the plan id is
            // never attached.
            if (binder == null) {
               markerDelegate = null;
            } else {
               // In the same process the local interface is used directly. Otherwise calls go
               // through a binder proxy built on the same descriptor string.
               IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
               if (local instanceof MarkerDelegate) {
                  markerDelegate = (MarkerDelegate) local;
               } else {
                  markerDelegate = new MarkerDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IMarkerDelegate", 3);
               }
            }
            reply.recycle();
            if (markerDelegate != null) {
               if (markerOptions.r == 1) {
                  marker = new o3(markerDelegate);
               } else {
                  marker = new gq0(markerDelegate);
               }
            }
         } catch (RemoteException e) {
            ErrorLogger.logError(e);
            return;
         }

         // The id is stored only once a marker exists. If the add call failed or returned nothing,
         // there is neither a pin nor an id.
         if (marker != null) {
            Integer planId = plan.getId();
            // Attaches the plan id to the marker
            try {
               if (false) {
                  throw (RemoteException) null;
               }

               MarkerDelegate markerDelegate = marker.a;
               ObjectWrapperUtil wrappedId = new ObjectWrapperUtil(planId);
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

         countView.setText((CharSequence)"Sin planes activos cerca");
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
         // The label is singular only for exactly one: 1 gives "1 plan activo" and 3 gives "3
         // planes activos".
         if (count == 1) {
            label = "plan activo";
         }

         countView.setText((CharSequence)("\ud83d\udd25 " + count + " " + label + " cerca \u00b7 Toca un pin para ver detalles y c\u00f3mo llegar"));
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
      View view = inflater.inflate(R.layout.fragment_map, container, false);
      return view;
   }

   @Override
   public final void onResume() {
      super.onResume();
      // No reload starts until map has been assigned, so a resume before the map is ready launches
      // nothing.
      if (this.map != null) {
         Launcher.launch(ViewTraceHelper.getLifecycleScope(this), null, new ScreenLoadCoroutine(this, null, 2), 3);
      }

   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      View countLookup = view.findViewById(R.id.tv_plan_count);
      this.planCountView = (TextView)countLookup;
      View emptyLookup = view.findViewById(R.id.tv_map_empty);
      this.emptyView = (TextView)emptyLookup;
      Fragment child = this.getChildFragmentManager().findFragmentById(R.id.map);
      // The cast assumes R.id.map holds a SupportMapFragment. If that child is absent, mapFragment
      // is null and the read of mapFragment.b fails.
      SupportMapFragment mapFragment = (SupportMapFragment)child;
      // Registration is allowed only on the main thread. From any other thread a state error is
      // raised instead.
      if (Looper.getMainLooper() == Looper.myLooper()) {
         wg state = mapFragment.b;
         bz1 delegate = (bz1)state.a;
         // If the delegate already exists, this fragment is handed to it at once rather than
         // queued.
         if (delegate != null) {
            delegate.b(this);
         } else {
            // Queued until the map delegate is available
            ((ArrayList)state.h).add(this);
         }
      } else {
         ErrorHelpers.throwStateError("getMapAsync must be called on the main thread.");
      }
   }
}
