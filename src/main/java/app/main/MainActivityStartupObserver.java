/*
 * Handles two main-activity streams, chosen by the case index, and ignores the emitted value. Case
 * 0 shows a new schools menu fragment each time the value changes. Any other index reads the
 * device's Android ID from secure settings. When that ID is available, it starts a
 * PhoneUuidUpdateCoroutine with that ID and the view model, using the view model's app scope.
 */
package app.main;

import android.provider.Settings;

import androidx.lifecycle.Observer;

import com.branelor.app.main.activity.MainActivity;

import app.schools.menu.SchoolsMenuFragment;

public final class MainActivityStartupObserver implements Observer {
    public final int caseIndex;
    public final MainActivity activity;

    public MainActivityStartupObserver(MainActivity mainActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseIndex) {
            case 0:
                MainActivity mainActivity = this.activity;
                mainActivity.showFragment(new SchoolsMenuFragment());
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                String string = Settings.Secure.getString(mainActivity2.getContentResolver(), "android_id");
                // When secure settings return no ID, nothing is started.
                if (string != null) {
                    MainActivityViewModel mainViewModel = mainActivity2.getMainViewModel();
                    ui.b_2.n(mainViewModel.appScope, null, 0, new PhoneUuidUpdateCoroutine(mainViewModel, string, null), 3);
                    return;
                }
                return;
        }
    }
}
