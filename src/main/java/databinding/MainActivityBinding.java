/*
 * Holds typed references to every view of the main_activity layout, plus the bound view model, and
 * provides the static entry points that build the binding. Both inflate overloads and bind go
 * through DataBindingUtil, which picks the concrete subclass for this layout. The constructor only
 * stores the views that the subclass found. The view model lives in mViewModel and getViewModel
 * reads it back. Writing it is left to the subclass's setViewModel, which also schedules a rebind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.main.MainActivityViewModel;

import com.branelor.agwsria.R;
import com.branelor.core_ui.customviews.BranelorSwitch;

/**
 * Binding of layout/main_activity: MainActivity's top bar (menu button, the school/class switch
 * with its badge, sign-in button), the nav host, the overlay fragments' container and the loading
 * and overlay views. The switch shows the school's alias, so it is also the {@code header}.
 */
public abstract class MainActivityBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final BranelorSwitch contentSwitch;

    /**
     * This is not a separate view. The constructor assigns it the same switch as contentSwitch, so
     * a change made through either field shows on one widget.
     */
    @NonNull
    public final BranelorSwitch header;

    @NonNull
    public final View roomsMenuBadgeView;

    @NonNull
    public final Button signInButton;

    @NonNull
    public final FragmentContainerView mainNavHost;

    @NonNull
    public final LinearLayout bottomNavigation;

    @NonNull
    public final FrameLayout navigationView;

    @NonNull
    public final FrameLayout flMainActivityFragmentsContainer;

    @NonNull
    public final View overlayView;

    @NonNull
    public final View loadingOverlay;

    @NonNull
    public final ProgressBar loadingView;

    @Bindable
    protected MainActivityViewModel mViewModel;

    /**
     * Parameters arrive in the order the subclass reads them from its bindings array.
     * contentSwitch fills two fields.
     */
    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout mainLayout, ImageButton menuButton, BranelorSwitch contentSwitch,
            View roomsMenuBadgeView, Button signInButton, FragmentContainerView mainNavHost,
            LinearLayout bottomNavigation, FrameLayout navigationView,
            FrameLayout flMainActivityFragmentsContainer, View overlayView, View loadingOverlay,
            ProgressBar loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainLayout = mainLayout;
        this.menuButton = menuButton;
        this.contentSwitch = contentSwitch;
        this.header = contentSwitch;
        this.roomsMenuBadgeView = roomsMenuBadgeView;
        this.signInButton = signInButton;
        this.mainNavHost = mainNavHost;
        this.bottomNavigation = bottomNavigation;
        this.navigationView = navigationView;
        this.flMainActivityFragmentsContainer = flMainActivityFragmentsContainer;
        this.overlayView = overlayView;
        this.loadingOverlay = loadingOverlay;
        this.loadingView = loadingView;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind. Null is accepted and
     * clears the model.
     */
    public abstract void setViewModel(@Nullable MainActivityViewModel viewModel);

    @Nullable
    public MainActivityViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root only supplies layout params, and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.main_activity, root, attachToRoot);
    }

    /**
     * Same as passing a null parent and false, so the root gets no parent layout params.
     */
    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.main_activity, null, false);
    }

    /**
     * Wraps a view already inflated from main_activity instead of inflating a new one.
     */
    public static MainActivityBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
