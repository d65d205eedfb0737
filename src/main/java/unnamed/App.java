/*
 * Creates the app-wide SharedPreferences when the process starts. It also offers two static
 * helpers: one finds a fragment's NavController, the other builds a map camera move.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

/** The Application: holds the session's preferences (token, user_id, nickname, ...). */
public class App extends Application {
    /**
     * Set in onCreate, so static readers must run after Application.onCreate; before that it is
     * null.
     */
    public static SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        // MODE_PRIVATE makes the file readable only by this app.
        prefs = getSharedPreferences("ixlarel_prefs", Context.MODE_PRIVATE);
    }

    public static NavController navControllerOf(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return CameraUpdateFactory.newLatLng(latLng);
    }
}
