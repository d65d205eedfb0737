/*
 * Shows the profile form after sign-in and reacts to LoginState results. ClickHandler case 11
 * handles the save button, and observers on registerCompleted and error feed ProfileSetupCallback
 * modes 0 and 1. The LoginState is built lazily, the same way as in OtpFragment. The binding
 * exists only from onCreateView to onDestroyView.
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

import unnamed.ClickHandler;
import unnamed.LazyInitializer;
import unnamed.LoginState;
import unnamed.ObserverWrapper;
import unnamed.ProfileSetupBinding;
import unnamed.ProfileSetupCallback;
import unnamed.Utils;
import unnamed.ViewModelFactoryProducer;
import unnamed.ViewModelStoreProducer;

/**
 * Completes the profile after sign-in: terms, nickname, age and gender are checked by ClickHandler
 * case 11, which starts CompleteRegisterCoroutine; a completed registration opens MainActivity.
 */
public final class ProfileSetupFragment extends Fragment {

    public ProfileSetupBinding binding;
    public final ViewModelLazy viewModel;

    /**
     * Each fragment instance gets its own lazy LoginState holder, and nothing is created until
     * getViewModel is first called.
     */
    public ProfileSetupFragment() {
        LazyInitializer ownerProducer = new LazyInitializer(3, this);
        LazyInitializer storeProducer = new LazyInitializer(4, ownerProducer);
        Lazy owner = Utils.lazy(LazyThreadSafetyMode.NONE, storeProducer);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(LoginState.class),
                new ViewModelStoreProducer(owner, 2),
                new ViewModelFactoryProducer(this, 2, owner),
                new ViewModelStoreProducer(owner, 3));
    }

    public final LoginState getViewModel() {
        return (LoginState) this.viewModel.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ProfileSetupBinding.inflate(inflater, container);
        return this.binding.root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The form is not checked here; the handler reads the fields when the button is tapped.
        this.binding.saveButton.setOnClickListener(new ClickHandler(11, this));
        LoginState vm = getViewModel();
        // Both observers use the view lifecycle, so they stop at onDestroyView and no result
        // reaches a null binding.
        vm.getRegisterCompleted().observe(getViewLifecycleOwner(), new ObserverWrapper(new ProfileSetupCallback(this, 0), 3));
        vm.getError().observe(getViewLifecycleOwner(), new ObserverWrapper(new ProfileSetupCallback(this, 1), 3));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Released so the views are not held after the view is destroyed.
        this.binding = null;
    }
}
