/*
 * Builds the two-step sign-in graph in code and hands it to the NavHostFragment of activity_auth.
 * The graph starts at nav_otp. Only the otp destination carries an action, so
 * action_otp_to_profile_setup resolves to nav_profile_setup from there.
 */
package com.ixlarel.social.auth;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.NavigatorProvider;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.ixlarel.social.R;

/**
 * Hosts sign-in: OtpFragment, then ProfileSetupFragment through R.id.action_otp_to_profile_setup.
 * The graph is built here (its ids are in ids_auth.xml).
 */
public final class AuthActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth);
        NavHostFragment host = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.auth_nav_host);
        NavController navController = host.getNavController();
        NavigatorProvider provider = navController.getNavigatorProvider();
        FragmentNavigator fragments = provider.getNavigator(FragmentNavigator.class);

        NavGraph graph = new NavGraph(provider.getNavigator(NavGraphNavigator.class));
        graph.setId(R.id.nav_graph_auth);

        FragmentNavigator.Destination otp = fragments.createDestination();
        otp.setId(R.id.nav_otp);
        otp.setClassName(OtpFragment.class.getName());
        // The action is registered on the otp destination only, with no arguments or options.
        // Using it pushes nav_profile_setup and leaves otp below it on the back stack.
        otp.putAction(R.id.action_otp_to_profile_setup, new NavAction(R.id.nav_profile_setup));
        graph.addDestination(otp);

        FragmentNavigator.Destination profileSetup = fragments.createDestination();
        profileSetup.setId(R.id.nav_profile_setup);
        profileSetup.setClassName(ProfileSetupFragment.class.getName());
        graph.addDestination(profileSetup);

        // setGraph needs a start destination; nav_otp is the first screen shown.
        graph.setStartDestination(R.id.nav_otp);
        navController.setGraph(graph);
    }
}
