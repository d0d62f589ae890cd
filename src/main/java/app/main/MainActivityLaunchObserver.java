/*
 * Opens a menu fragment in the main activity each time the observed value changes, and ignores the
 * value itself. A case index of 0 shows the classes menu and any other index shows the sections
 * menu. Every notification builds a new fragment instance.
 */
package app.main;

import androidx.lifecycle.Observer;

import app.di3.ClassesMenuFragment;

import com.branelor.app.main.activity.MainActivity;

import app.ui.events.SectionsMenuFragment;

public final class MainActivityLaunchObserver implements Observer {
    public final int caseIndex;
    public final MainActivity activity;

    public MainActivityLaunchObserver(MainActivity mainActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.caseIndex) {
            case 0:
                MainActivity mainActivity = this.activity;
                mainActivity.showFragment(new ClassesMenuFragment());
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                mainActivity2.showFragment(new SectionsMenuFragment());
                return;
        }
    }
}
