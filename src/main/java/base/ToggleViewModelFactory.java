/*
 * Makes a new ToggleViewModel on every get(); callers share the one factory kept in
 * InstanceHolder.
 */
package base;

import app.helpers.ToggleViewModel;

/** Builds the view model of the school/class side toggle that every screen shares. */
public final class ToggleViewModelFactory implements dagger.internal.Factory<ToggleViewModel> {
    @Override
    public ToggleViewModel get() {
        return new ToggleViewModel();
    }

    /**
     * The factory is created when this holder class is first used.
     */
    public static final class InstanceHolder {
        public static final ToggleViewModelFactory INSTANCE = new ToggleViewModelFactory();
    }
}
