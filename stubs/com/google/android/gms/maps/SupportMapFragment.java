// Stands in for Google Maps: SupportMapFragment, with an in-process map (MapStandIn) and no rendering.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.internal.BitmapDescriptorFactoryStandIn;
import com.google.android.gms.maps.internal.MapStandIn;
import com.ixlarel.social.map.MapFragment;

import unnamed.MapFragmentDelegate;
import unnamed.BitmapDescriptorFactory;
import unnamed.BitmapDescriptorFactoryDelegateProxy;
import unnamed.MapFragmentDelegateHolder;

/**
 * onCreate does what the SDK does there: it makes the bitmap-descriptor factory ready, creates the
 * map delegate (delegateHolder.delegate) and hands the map to the callbacks queued in
 * delegateHolder.pendingCallbacks.
 */
public class SupportMapFragment extends Fragment {
    public final MapFragmentDelegateHolder delegateHolder = new MapFragmentDelegateHolder();
    private MapStandIn map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (BitmapDescriptorFactory.delegate == null) {
            BitmapDescriptorFactory.delegate = new BitmapDescriptorFactoryDelegateProxy(new BitmapDescriptorFactoryStandIn(), BitmapDescriptorFactoryStandIn.DESCRIPTOR, 3);
        }
        map = new MapStandIn();
        MapFragmentDelegate delegate = new MapFragmentDelegate(map);
        delegateHolder.delegate = delegate;
        for (Object callback : delegateHolder.pendingCallbacks) {
            delegate.getMapAsync((MapFragment) callback);
        }
        delegateHolder.pendingCallbacks.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(requireContext());
    }

    /** For tests: the map behind this fragment (null before onCreate). */
    public MapStandIn getMapStandIn() {
        return map;
    }
}
