package unnamed;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

/** The fragment's NavController (App.navControllerOf) with a back step. */
public final class NavigationHelper {
    public final NavController navController;

    public NavigationHelper(NavController navController) {
        this.navController = navController;
    }

    public static NavigationHelper findNavController(Fragment fragment) {
        return new NavigationHelper(App.navControllerOf(fragment));
    }

    public final void navigateBack() {
        navController.popBackStack();
    }
}
