/*
 * Lists nearby plans from a lazily created HomeViewModel, with a button to create a plan and
 * pull-to-refresh. onCreateView binds four children into a BindingHolder and passes the first
 * missing one to ErrorHelpers.fail. onViewCreated builds a PlanListAdapter keyed to the stored
 * user_id, registers the click, refresh and plan_created listeners and observers for the loading,
 * error, join, leave and delete LiveData, then refreshes or asks for location permission. onResume
 * refreshes again whenever fine location is granted.
 */
package com.ixlarel.social.home;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlarel.social.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import unnamed.BindingHolder;
import unnamed.App;
import unnamed.ErrorHelpers;
import unnamed.HomeViewModel;
import unnamed.ClickHandler;
import unnamed.ListUpdater;
import unnamed.PlanListAdapter;
import unnamed.ObserverWrapper;
import unnamed.LazyInitializer;
import unnamed.Utils;
import unnamed.ViewModelStoreProducer;
import unnamed.ViewModelFactoryProducer;
import unnamed.PlanCallback;
import unnamed.HomeCallback;

public final class HomeFragment extends Fragment {

    /**
     * In onViewCreated, firstView is the create button, secondView the plan list and thirdView the
     * swipe layout, matching the order of the constructor arguments after root.
     */
    public BindingHolder binding;
    public final ViewModelLazy viewModel;
    public final ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * Sets up the view model lazily in the same way as AvailableFragment, with one Lazy shared by
     * the store producer, the factory producer and the extras producer.
     */
    public HomeFragment() {
        LazyInitializer ownerProducer = new LazyInitializer(3, this);
        LazyInitializer storeProducer = new LazyInitializer(4, ownerProducer);
        Lazy owner = Utils.lazy(LazyThreadSafetyMode.NONE, storeProducer);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(HomeViewModel.class),
                new ViewModelStoreProducer(owner, 2),
                new ViewModelFactoryProducer(this, 2, owner),
                new ViewModelStoreProducer(owner, 3));
        // Must be registered during construction. Permission results, swipe refreshes and
        // plan_created results each go to their own PlanCallback instance.
        this.permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new PlanCallback(this));
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        
        // The children are looked up in order and the first one missing is reported by its
        // resource name; for example, a layout without fab_create_plan stops before rv_plans is
        // looked up.
        int viewId = R.id.fab_create_plan;
        FloatingActionButton fabCreatePlan = (FloatingActionButton) Utils.findChildViewById(view, viewId);
        if (fabCreatePlan == null) {
            ErrorHelpers.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            return null;
        }
        
        viewId = R.id.rv_plans;
        RecyclerView rvPlans = (RecyclerView) Utils.findChildViewById(view, viewId);
        if (rvPlans == null) {
            ErrorHelpers.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            return null;
        }
        
        viewId = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) Utils.findChildViewById(view, viewId);
        if (swipeRefresh == null) {
            ErrorHelpers.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            return null;
        }
        
        viewId = R.id.tv_empty;
        LinearLayout tvEmpty = (LinearLayout) Utils.findChildViewById(view, viewId);
        if (tvEmpty == null) {
            ErrorHelpers.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            return null;
        }
        
        // The cast requires a CoordinatorLayout root, or it throws ClassCastException.
        CoordinatorLayout root = (CoordinatorLayout) view;
        this.binding = new BindingHolder(root, fabCreatePlan, rvPlans, swipeRefresh, tvEmpty);
        root.getClass();
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Observers and the result listener are tied to the view lifecycle and end on their own;
        // only the binding needs clearing.
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The permission is asked for in onViewCreated only: closing its dialog resumes the
        // fragment, and asking here again would ask on every return.
        if (Utils.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            getViewModel().refresh(requireContext());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        
        SharedPreferences prefs = App.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Read once per view, and 0 when absent, so a later change to user_id is seen only after
        // the view is recreated.
        int currentUserId = prefs.getInt("user_id", 0);

        // The adapter gets the user id, two HomeCallback instances bound to this fragment and a
        // false flag.
        PlanListAdapter adapter = new PlanListAdapter(
                currentUserId,
                new HomeCallback(this, 0),
                new HomeCallback(this, 3),
                false
        );

        ((RecyclerView) this.binding.secondView).setAdapter(adapter);
        
        FragmentManager fm = getParentFragmentManager();
        LifecycleOwner owner = getViewLifecycleOwner();
        PlanCallback listener = new PlanCallback(this);
        fm.getClass();
        
        // Registers the "plan_created" result listener bound to the view lifecycle
        // Registration is skipped once the view lifecycle is destroyed. It replaces any earlier
        // listener for "plan_created", so only one stays active.
        fm.setFragmentResultListener("plan_created", owner, listener);

        ((FloatingActionButton) this.binding.firstView).setOnClickListener(new ClickHandler(5, this));
        ((SwipeRefreshLayout) this.binding.thirdView).setOnRefreshListener(new PlanCallback(this));

        // All six observers use the view lifecycle owner, so recreating the view registers them
        // again without duplicates. Each observer has its own callback instance, told apart by the
        // integer argument.
        getViewModel().nearbyPlans.observe(getViewLifecycleOwner(), new ObserverWrapper(new ListUpdater(adapter, 3, this), 1));
        getViewModel().loading.observe(getViewLifecycleOwner(), new ObserverWrapper(new HomeCallback(this, 4), 1));
        getViewModel().joinedState.observe(getViewLifecycleOwner(), new ObserverWrapper(new HomeCallback(this, 5), 1));
        getViewModel().error.observe(getViewLifecycleOwner(), new ObserverWrapper(new HomeCallback(this, 6), 1));
        getViewModel().leaveResult.observe(getViewLifecycleOwner(), new ObserverWrapper(new HomeCallback(this, 1), 1));
        getViewModel().deleteResult.observe(getViewLifecycleOwner(), new ObserverWrapper(new HomeCallback(this, 2), 1));

        // This runs before onResume, so on first display the refresh happens from both places.
        if (Utils.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            getViewModel().refresh(requireContext());
        } else {
            // Only the fine-location check controls refreshing, so a grant of coarse location
            // alone triggers the request again on the next view creation.
            this.permissionLauncher.launch(new String[] { 
                "android.permission.ACCESS_FINE_LOCATION", 
                "android.permission.ACCESS_COARSE_LOCATION" 
            });
        }
    }
}
