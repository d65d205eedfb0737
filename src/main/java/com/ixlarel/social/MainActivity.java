/*
 * Builds the main navigation graph in code and ties it to the bottom bar and the toolbar menu.
 * onCreate finds the NavHostFragment in activity_main and takes its NavController. From the
 * controller's NavigatorProvider it gets the FragmentNavigator, and destination() uses it to
 * create one destination per screen. The graph starts at nav_home and is handed to the controller
 * before NavigationUI binds the bottom bar, so a tap on a bottom item opens the destination with
 * the same id. The toolbar menu handler routes its item ids through the same navController field.
 */
package com.ixlarel.social;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixlarel.social.available.AvailableFragment;
import com.ixlarel.social.home.HomeFragment;
import com.ixlarel.social.map.MapFragment;
import com.ixlarel.social.notifications.NotificationsFragment;
import com.ixlarel.social.plans.HistoryCreatedFragment;
import com.ixlarel.social.plans.HistoryJoinedFragment;
import com.ixlarel.social.plans.MyPlansFragment;
import com.ixlarel.social.profile.ProfileFragment;

/**
 * The main screens under a bottom navigation (plans, visible, map, my plans, profile), plus the two
 * histories and the notifications (the toolbar's action). The graph is built here (its ids are in
 * ids_main.xml; the bottom menu's item ids are the destinations' ids).
 */
public final class MainActivity extends AppCompatActivity {

    /**
     * Public so code holding the activity can navigate; it stays null until onCreate sets it.
     */
    public NavController navController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // If main_nav_host in activity_main is not a NavHostFragment, this cast throws
        // ClassCastException; if it is absent, the next line throws NullPointerException.
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.main_nav_host);
        this.navController = host.getNavController();
        NavigatorProvider provider = this.navController.getNavigatorProvider();
        FragmentNavigator fragments = provider.getNavigator(FragmentNavigator.class);

        // Built by hand instead of inflated from XML. Each destination id must equal a bottom menu
        // item id for NavigationUI to select the matching screen.
        NavGraph graph = new NavGraph(provider.getNavigator(NavGraphNavigator.class));
        graph.setId(R.id.nav_graph_main);
        graph.addDestination(destination(fragments, R.id.nav_home, HomeFragment.class));
        graph.addDestination(destination(fragments, R.id.nav_available, AvailableFragment.class));
        graph.addDestination(destination(fragments, R.id.nav_map, MapFragment.class));
        graph.addDestination(destination(fragments, R.id.nav_my_plans, MyPlansFragment.class));
        graph.addDestination(destination(fragments, R.id.nav_profile, ProfileFragment.class));
        graph.addDestination(destination(fragments, R.id.nav_history_created, HistoryCreatedFragment.class));
        graph.addDestination(destination(fragments, R.id.nav_history_joined, HistoryJoinedFragment.class));
        graph.addDestination(destination(fragments, R.id.nav_notifications, NotificationsFragment.class));
        // A graph needs a start destination before setGraph. nav_home is shown first and is the
        // root of the back stack.
        graph.setStartDestination(R.id.nav_home);
        // Setting the graph navigates to the start destination at once.
        this.navController.setGraph(graph);

        // Runs after setGraph because selecting an item navigates by its id. The selected item
        // also follows later destination changes.
        NavigationUI.setupWithNavController((BottomNavigationView) findViewById(R.id.bottom_nav), this.navController);
    }

    /**
     * Each destination is identified by its id, and the FragmentNavigator instantiates it by its
     * fragment class name.
     */
    private static FragmentNavigator.Destination destination(FragmentNavigator fragments, int id,
            Class<? extends Fragment> fragmentClass) {
        FragmentNavigator.Destination destination = fragments.createDestination();
        destination.setId(id);
        destination.setClassName(fragmentClass.getName());
        return destination;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated main_toolbar menu appear.
        getMenuInflater().inflate(R.menu.main_toolbar, menu);
        return true;
    }

    /** The toolbar's item ids are destination ids: notifications opens NotificationsFragment. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // onNavDestinationSelected navigates to the destination whose id equals the item id. It
        // returns false when no destination matches, and then the default handling runs.
        return NavigationUI.onNavDestinationSelected(item, this.navController) || super.onOptionsItemSelected(item);
    }
}
