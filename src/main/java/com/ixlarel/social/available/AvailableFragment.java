/*
 * Shows an availability toggle, a visibility countdown and a list of nearby users, all fed by a
 * lazily created CountdownViewModel. onCreateView inflates the layout and binds nine child views
 * into an AvailableBinding, passing the first missing one to ErrorHelpers.fail. onViewCreated
 * attaches the adapter, the click and refresh listeners and the LiveData observers, then either
 * refreshes or asks for location permission. onResume closes an availability window whose expiry
 * time has passed and refreshes when fine location is granted. onDestroyView cancels any countdown
 * timer and drops the binding, so both exist only while a view does.
 */
package com.ixlarel.social.available;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlarel.social.R;
import com.google.android.material.card.MaterialCardView;

import unnamed.CountdownViewModel;
import unnamed.AvailableBinding;
import unnamed.LazyInitializer;
import unnamed.NearbyUsersAdapter;
import unnamed.ViewModelStoreProducer;
import unnamed.ViewModelFactoryProducer;
import unnamed.PermissionCallback;
import unnamed.ErrorHelpers;
import unnamed.AvailableCallback;
import unnamed.ClickHandler;
import unnamed.ListUpdater;
import unnamed.ObserverWrapper;
import unnamed.Utils;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;

public final class AvailableFragment extends Fragment {

    /**
     * Non-null only between a successful onCreateView and onDestroyView, and onViewCreated
     * dereferences it, so it must run after the views were bound.
     */
    public AvailableBinding binding;
    /**
     * The view model is created on the first getValue call through the producers built in the
     * constructor, and later calls return that same instance.
     */
    public final ViewModelLazy viewModel;
    /**
     * Registered in the constructor because AndroidX allows registerForActivityResult only before
     * the fragment reaches the created state; the permission result goes to a PermissionCallback.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Assigned outside the methods shown here and may be null, which is why onDestroyView checks
     * it before cancelling.
     */
    public CountDownTimer countDownTimer;

    /**
     * Builds a LazyInitializer over this fragment and a second one over the first, then wraps the
     * second in a Lazy; that single Lazy is shared by the store producer, the factory producer and
     * the fourth argument, which ViewModelLazy uses for creation extras. LazyThreadSafetyMode.NONE
     * skips locking, and the Lazy is read only from lifecycle callbacks, which run on the main
     * thread.
     */
    public AvailableFragment() {
        LazyInitializer ownerProducer = new LazyInitializer(0, this);
        LazyInitializer storeProducer = new LazyInitializer(1, ownerProducer);
        Lazy owner = Utils.lazy(LazyThreadSafetyMode.NONE, storeProducer);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(CountdownViewModel.class),
                new ViewModelStoreProducer(owner, 0),
                new ViewModelFactoryProducer(this, 0, owner),
                new ViewModelStoreProducer(owner, 1));
        this.permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new PermissionCallback(this));
    }

    public final CountdownViewModel getViewModel() {
        return (CountdownViewModel) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // Throws NullPointerException if inflater is null; the returned class is not used.
        inflater.getClass();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_available, container, false);

        // Each required child is looked up by ID in turn, and the first one missing is reported by
        // its resource name. For example, a layout without card_available_toggle reports that
        // name, and none of the later lookups run.
        int viewId = R.id.card_available_toggle;
        MaterialCardView cardToggle = (MaterialCardView) Utils.findChildViewById(view, viewId);
        if (cardToggle == null) {
            ErrorHelpers.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            return null;
        }
        
        viewId = R.id.layout_timer;
        LinearLayout layoutTimer = (LinearLayout) Utils.findChildViewById(view, viewId);
        if (layoutTimer == null) {
            ErrorHelpers.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            return null;
        }
        
        viewId = R.id.rv_nearby_users;
        RecyclerView rvNearbyUsers = (RecyclerView) Utils.findChildViewById(view, viewId);
        if (rvNearbyUsers == null) {
            ErrorHelpers.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            return null;
        }
        
        viewId = R.id.swipe_refresh;
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) Utils.findChildViewById(view, viewId);
        if (swipeRefresh == null) {
            ErrorHelpers.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            return null;
        }
        
        viewId = R.id.tv_available_hint;
        TextView tvAvailableHint = (TextView) Utils.findChildViewById(view, viewId);
        if (tvAvailableHint == null) {
            ErrorHelpers.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            return null;
        }
        
        viewId = R.id.tv_available_status;
        TextView tvAvailableStatus = (TextView) Utils.findChildViewById(view, viewId);
        if (tvAvailableStatus == null) {
            ErrorHelpers.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            return null;
        }
        
        viewId = R.id.tv_empty;
        LinearLayout tvEmpty = (LinearLayout) Utils.findChildViewById(view, viewId);
        if (tvEmpty == null) {
            ErrorHelpers.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            return null;
        }
        
        viewId = R.id.tv_visible_timer;
        TextView tvVisibleTimer = (TextView) Utils.findChildViewById(view, viewId);
        if (tvVisibleTimer == null) {
            ErrorHelpers.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            return null;
        }
        
        viewId = R.id.tv_visible_until;
        TextView tvVisibleUntil = (TextView) Utils.findChildViewById(view, viewId);
        if (tvVisibleUntil == null) {
            ErrorHelpers.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
            return null;
        }
        
        // The cast requires the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException here, after all nine children were found.
        LinearLayout root = (LinearLayout) view;
        this.binding = new AvailableBinding(root, cardToggle, layoutTimer, rvNearbyUsers,
                swipeRefresh, tvAvailableHint, tvAvailableStatus, tvEmpty, tvVisibleTimer, tvVisibleUntil);
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further ticks once the view is gone, and clearing the binding
        // afterwards keeps no reference to the old view hierarchy.
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }
        this.binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        CountdownViewModel viewModel = getViewModel();
        // A null visibleUntil counts as 0, meaning no expiry is set. Example: with expiry 1000 and
        // the current time 1500, available becomes false, visibleUntil is reset to 0 and any
        // expiryJob is cancelled and dropped. With expiry 0 the block is skipped whatever the
        // time.
        long expiry = viewModel.mutableVisibleUntil.getValue() != null
                ? ((Long) viewModel.mutableVisibleUntil.getValue()).longValue() : 0L;
        if (expiry > 0 && System.currentTimeMillis() >= expiry) {
            viewModel.mutableAvailable.setValue(Boolean.FALSE);
            viewModel.mutableVisibleUntil.setValue(0L);
            // The job is cancelled so it does not run for a window already closed here; setting
            // the field to null lets a later window start a new job.
            Job job = viewModel.expiryJob;
            if (job != null) job.cancel(null);
            viewModel.expiryJob = null;
        }

        // 0 is PERMISSION_GRANTED. The permission is asked for in onViewCreated only, so closing
        // its dialog, which resumes the fragment, does not ask again.
        if (Utils.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            getViewModel().refresh(requireContext());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        // The adapter diffs incoming lists with DIFF_CALLBACK, and item clicks go to an
        // AvailableCallback bound to this fragment.
        NearbyUsersAdapter adapter = new NearbyUsersAdapter(NearbyUsersAdapter.DIFF_CALLBACK);
        adapter.onItemClickListener = new AvailableCallback(this, 0);
        
        ((RecyclerView) this.binding.rvNearbyUsers).setAdapter(adapter);
        
        ((MaterialCardView) this.binding.cardToggle).setOnClickListener(new ClickHandler(0, this));
        ((SwipeRefreshLayout) this.binding.swipeRefresh).setOnRefreshListener(new PermissionCallback(this));

        // All five observers use the view lifecycle owner, so they are removed with the view and
        // registered again with the next one, never twice. Each LiveData gets its own
        // AvailableCallback or ListUpdater instance, told apart by the integer argument.
        getViewModel().available.observe(getViewLifecycleOwner(), new ObserverWrapper(new AvailableCallback(this, 1), 0));
        getViewModel().visibleUntil.observe(getViewLifecycleOwner(), new ObserverWrapper(new AvailableCallback(this, 2), 0));
        getViewModel().nearbyUsers.observe(getViewLifecycleOwner(), new ObserverWrapper(new ListUpdater(adapter, 0, this), 0));
        getViewModel().loading.observe(getViewLifecycleOwner(), new ObserverWrapper(new AvailableCallback(this, 3), 0));
        getViewModel().messageState.observe(getViewLifecycleOwner(), new ObserverWrapper(new AvailableCallback(this, 4), 0));

        // onViewCreated runs before onResume, so on first display both refresh.
        if (Utils.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
            getViewModel().refresh(requireContext());
        } else {
            // Fine and coarse location are both requested, but only the fine-location check
            // decides whether to refresh, here and in onResume.
            this.permissionLauncher.launch(new String[] { "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION" });
        }
    }
}
