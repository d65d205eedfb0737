/*
 * Checks the profile screen's blocked-users list and its photo upload. The blocked-list test
 * blocks two accounts through the API and then unblocks them one by one from the list screen. The
 * upload tests pick a generated PNG through the activity-result flow, then check the saved photo
 * URL or the toast for each network failure. Failures are injected by temporarily swapping the
 * app's OkHttp interceptors by reflection; the swap is restored before the final unauthorised
 * case.
 */
package com.ixlarel.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiProvider;
import unnamed.App;

/** Blocked users and the profile photo, reached through MainActivity's profile screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.fresh();
    }

    private void openProfile(String phone) {
        // Signs in under the given number with the nickname "Ana", then opens the profile tab and
        // lets the navigation run.
        TestServer.signIn(phone, "Ana");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.nav_profile);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String toastAfter(Runnable action) {
        // Clearing earlier toasts first means the wait below only returns a toast produced by the
        // action.
        ShadowToast.reset();
        action.run();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String nickname(RecyclerView rv) {
        return ((TextView) rv.getChildAt(0).findViewById(R.id.tv_blocked_nickname)).getText().toString();
    }

    @Test
    public void blockedUsersListAndUnblock() {
        // The two accounts are created first; the account that openProfile signs in last is the
        // one that blocks them.
        int bea = TestServer.signIn("+34600002001", "Bea"), cea = TestServer.signIn("+34600002002", "Cea");
        openProfile("+34600002003");
        for (int id : new int[] {bea, cea}) TestServer.call(c -> ApiProvider.get().blockUser(Map.of("user_id", id), c));
        main.findViewById(R.id.btn_blocked_users).performClick();
        // The blocked-users intent is only recorded by Robolectric, so the test builds that
        // activity from it.
        Activity blocked = Robolectric.buildActivity(
                com.ixlarel.social.profile.BlockedUsersActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rv = blocked.findViewById(R.id.rv_blocked_users);
        // The list fills asynchronously; the first row should be the first account blocked.
        TestServer.waitFor(() -> rv.getChildCount() == 2);
        assertEquals("Bea", nickname(rv));
        assertEquals("Bea desbloqueado", toastAfter(() -> rv.getChildAt(0).findViewById(R.id.btn_unblock).performClick()));
        TestServer.waitFor(() -> rv.getChildCount() == 1 && rv.getVisibility() == View.VISIBLE);
        assertEquals("Cea", nickname(rv));
        toastAfter(() -> rv.getChildAt(0).findViewById(R.id.btn_unblock).performClick());
        // Once the last entry is unblocked, the empty text becomes visible.
        TestServer.waitFor(() -> blocked.findViewById(R.id.tv_blocked_empty).getVisibility() == View.VISIBLE);
    }

    /** Taps "Cambiar foto" and picks a PNG through the GetContent result; returns the toast. */
    private String upload() throws IOException {
        // A 40×30 PNG written to the cache directory serves as the picked image.
        File png = new File(main.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return toastAfter(() -> {
            main.findViewById(R.id.btn_change_photo).performClick();
            // The pick intent is answered with RESULT_OK and the file's Uri, as the content picker
            // would return it.
            Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        });
    }

    @Test
    public void pickedPhotoIsUploadedAndShown() throws IOException {
        openProfile("+34600002004");
        assertEquals("Foto actualizada", upload());
        // The stored photo URL points at the test server's own port.
        assertEquals("http://localhost:" + TestServer.get().port() + "/photos/1.jpg", App.prefs.getString("profile_photo", null));
        TestServer.waitFor(() -> ((ImageView) main.findViewById(R.id.iv_profile_photo)).getDrawable() != null);
    }

    @Test
    public void uploadErrorsShowTheirMessages() throws Exception {
        openProfile("+34600002005");
        OkHttpClient client = MyListsTest.client();
        // Kept so the original interceptor list can be put back in the finally block.
        Object kept = client.interceptors();
        // The one-element array lets the interceptor lambda see each new exception assigned below.
        IOException[] failure = new IOException[1];
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        // Replaces the client's private interceptor list so every request throws the current
        // failure before reaching the network.
        interceptors.set(client, List.of((okhttp3.Interceptor) chain -> { throw failure[0]; }));
        try {
            failure[0] = new SocketTimeoutException("timeout");
            assertEquals("Tiempo de espera agotado. Intenta de nuevo.", upload());
            failure[0] = new UnknownHostException("api");
            assertEquals("Sin conexión a internet", upload());
            failure[0] = new IOException("unexpected end of stream");
            assertEquals("Error de red: unexpected end of stream", upload());
        } finally {
            // Restored even when an assertion fails, so later requests reach the server again.
            interceptors.set(client, kept);
        }
        // With the account deleted, the next upload is refused and shows "No autorizado".
        TestServer.call(c -> ApiProvider.get().deleteAccount(c));
        assertEquals("No autorizado", upload());
    }
}
