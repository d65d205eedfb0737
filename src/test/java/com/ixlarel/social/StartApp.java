/*
 * Launches the app as on a device and asserts nothing. It starts an ApiServer on the port from the
 * system property port (default 8080) and points the app's client at it. It then opens the
 * launcher intent's activity and, after the splash delay, whatever activity that one started.
 * Finally it prints that activity's class and the texts of its shown views, and draws its decor
 * view into target/start.png. Native graphics mode makes the drawing produce real pixels.
 */
package com.ixlarel.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ApiServer;
import unnamed.ApiProvider;

/**
 * Starts the app as its users meet it: the API stand-in on port -Dport (8080), then the launcher
 * activity, which routes after its splash; prints the screen shown and its texts, saves target/start.png.
 * mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(Integer.getInteger("port", 8080));
        // Set before the launcher starts, so the app's requests reach this server.
        System.setProperty(ApiProvider.URL_SETTING, "http://localhost:" + server.port() + "/");
        System.out.println("API stand-in: " + System.getProperty(ApiProvider.URL_SETTING));
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Idles the looper until the splash has queued an activity. Peeking leaves the intent in
        // place for getNextStartedActivity below.
        TestServer.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Activity shown = open(shadowOf(splash).getNextStartedActivity());
        // Runs work the new activity posted while starting, so the printed texts and the picture
        // show its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        printTexts(root);
        // Uses the decor view's size after setup; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Builds the activity class named in the intent's component and runs it through setup,
        // with the intent as its getIntent().
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            // An empty TextView prints its hint in brackets, and one without a hint prints [null].
            System.out.println("  " + (t.getText().length() > 0 ? t.getText() : "[" + t.getHint() + "]"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
