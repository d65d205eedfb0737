/*
 * Runs the phone sign-in screen. The send button passes the trimmed phone text to
 * LoginState.sendOtp, and the verify button is handled by ClickHandler case 8. Observers on
 * destination, loading and error feed OtpCallback modes 0, 1 and 2. The LoginState comes from the
 * lazy viewModel field on the first getViewModel call. The binding exists only between
 * onCreateView and onDestroyView, and the observers use the view lifecycle owner so they stop with
 * the view.
 */
package com.ixlarel.social.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import unnamed.ClickHandler;
import unnamed.LazyInitializer;
import unnamed.LoginState;
import unnamed.ObserverWrapper;
import unnamed.OtpCallback;
import unnamed.OtpBinding;
import unnamed.Utils;
import unnamed.ViewModelFactoryProducer;
import unnamed.ViewModelStoreProducer;

/**
 * Sign-in by phone: the phone gets a code (sendOtpCode), the 6-digit code is verified (ClickHandler
 * case 8), and OtpCallback routes to the profile setup or to MainActivity.
 */
public final class OtpFragment extends Fragment {

    /**
     * Null outside the view's lifetime, so anything that reads it must run while the view exists.
     */
    public OtpBinding binding;
    /**
     * Nothing is created until the first getValue, so the view model appears only when the
     * fragment first asks for it.
     */
    public final ViewModelLazy viewModel;

    public OtpFragment() {
        // The same lazy view model setup as HomeFragment: the fragment owns its LoginState.
        LazyInitializer ownerProducer = new LazyInitializer(3, this);
        LazyInitializer storeProducer = new LazyInitializer(4, ownerProducer);
        Lazy owner = Utils.lazy(LazyThreadSafetyMode.NONE, storeProducer);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginState.class),
                new ViewModelStoreProducer(owner, 2),
                new ViewModelFactoryProducer(this, 2, owner),
                new ViewModelStoreProducer(owner, 3));
    }

    public final LoginState getViewModel() {
        // The cast holds because the class given to ViewModelLazy is LoginState.
        return (LoginState) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = OtpBinding.inflate(inflater, container);
        return this.binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Only surrounding whitespace is removed before the number goes to sendOtp; nothing else
        // is checked here.
        this.binding.sendButton.setOnClickListener(v -> getViewModel().sendOtp(
                StringsKt.trim(String.valueOf(this.binding.phoneInput.getText())).toString()));
        this.binding.verifyButton.setOnClickListener(new ClickHandler(8, this));
        LoginState vm = getViewModel();
        // Observers tied to getViewLifecycleOwner are removed when the view is destroyed. A
        // recreated view therefore registers fresh ones without duplicates.
        vm.getDestination().observe(getViewLifecycleOwner(), new ObserverWrapper(new OtpCallback(this, 0), 2));
        vm.getLoading().observe(getViewLifecycleOwner(), new ObserverWrapper(new OtpCallback(this, 1), 2));
        vm.getError().observe(getViewLifecycleOwner(), new ObserverWrapper(new OtpCallback(this, 2), 2));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Released so the view hierarchy is not held once the view is gone; any later read sees
        // null.
        this.binding = null;
    }
}
