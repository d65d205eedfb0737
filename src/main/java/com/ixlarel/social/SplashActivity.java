package com.ixlarel.social;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import unnamed.Launcher;
import unnamed.ScreenLoadCoroutine;
import unnamed.ViewTraceHelper;

/**
 * The launcher screen: ScreenLoadCoroutine's splash kind waits, then opens MainActivity for a
 * stored session or AuthActivity without one.
 */
public final class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Any kind other than 0, 1 and 2 runs the splash.
        Launcher.launch(ViewTraceHelper.getLifecycleScope(this), null, new ScreenLoadCoroutine(this, null, 3), 3);
    }

    /** The account is disabled: a dialog that only its OK closes, and OK finishes the splash. */
    public static void showUserDisabled(SplashActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Cuenta desactivada")
                .setMessage("Tu cuenta ha sido desactivada. Si crees que es un error, contacta con soporte.")
                .setCancelable(false)
                .setPositiveButton("OK", (dialog, which) -> activity.finish())
                .show();
    }
}
