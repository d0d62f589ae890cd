package app.main;

import appbinding.ActivityMainBinding;

import com.branelor.agwsria.R;
import com.branelor.app.main.activity.MainActivity;

import e1.l_2;
import e1.u_2;

/**
 * Called on every navigation change to update the bottom navigation bar and the view model's
 * action.
 */
public final class MainActivityDestinationListener implements l_2.b_2 {
    public final MainActivity activity;

    public MainActivityDestinationListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void a(l_2 navController, u_2 destination) {
        MainActivity mainActivity = this.activity;
        ((ActivityMainBinding) mainActivity.getBinding()).bottomNavigation.setVisibility(mainActivity.allDestinations.contains(Integer.valueOf(destination.A)) ? 0 : 8);
        // The login screen triggers a sync, while every other destination triggers the media
        // action.
        if (destination.A == R.id.loginFragment) {
            mainActivity.getMainViewModel().dispatchAction(MainActivityViewModel.ViewAction.SyncAction.instance);
        } else {
            mainActivity.getMainViewModel().dispatchAction(MainActivityViewModel.ViewAction.MediaAction.instance);
        }
        // Reaching settings also pops the topmost fragment shown through showFragment.
        if (destination.A == R.id.settingsFragment) {
            mainActivity.popTopFragment();
        }
    }
}
