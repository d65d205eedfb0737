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

import unnamed.bz1;
import unnamed.ds1;
import unnamed.r12;
import unnamed.wg;

/**
 * onCreate does what the SDK does there: it makes the bitmap-descriptor factory ready (ds1.j),
 * creates the map delegate (b.a) and hands the map to the callbacks queued in b.h.
 */
public class SupportMapFragment extends Fragment {
    public final wg b = new wg();
    private MapStandIn map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ds1.j == null) {
            ds1.j = new r12(new BitmapDescriptorFactoryStandIn(), BitmapDescriptorFactoryStandIn.DESCRIPTOR, 3);
        }
        map = new MapStandIn();
        bz1 delegate = new bz1(map);
        b.a = delegate;
        for (Object callback : b.h) {
            delegate.b((MapFragment) callback);
        }
        b.h.clear();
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
