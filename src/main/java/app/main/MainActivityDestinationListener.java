/*
 * Updates the main activity each time navigation changes destination. The bottom navigation bar is
 * shown only for destinations whose ids are in the activity's set of all destinations, and is
 * hidden for any other destination. Reaching the login screen dispatches a sync action to the view
 * model, and any other destination dispatches a media action. Reaching the settings screen also
 * pops the activity's top fragment.
 */
package app.main;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import databinding.MainActivityBinding;

import com.branelor.agwsria.R;
import com.branelor.app.main.activity.MainActivity;


public final class MainActivityDestinationListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public MainActivityDestinationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination destination, Bundle arguments) {
        MainActivity mainActivity = this.activity;
        ((MainActivityBinding) mainActivity.getBinding()).bottomNavigation.setVisibility(mainActivity.getAllDestinations().contains(Integer.valueOf(destination.getId())) ? 0 : 8);
        if (destination.getId() == R.id.loginFragment) {
            mainActivity.getMainViewModel().dispatchAction(MainActivityViewModel.ViewAction.SyncAction.instance);
        } else {
            mainActivity.getMainViewModel().dispatchAction(MainActivityViewModel.ViewAction.MediaAction.instance);
        }
        if (destination.getId() == R.id.settingsFragment) {
            mainActivity.popTopFragment();
        }
    }
}
