/*
 * Creates the injector for a NotificationsFragment from the stored app and parent components and a
 * newly constructed f_2.
 */
package app.injection2;

import com.branelor.media.notifications.ui.NotificationsFragment;
import com.google.gson.internal.f_2;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class NotificationsSubcomponentFactory implements AndroidInjector.Factory<NotificationsFragment> {
    public final AppComponent appComponent;
    public final MainInjectorComponent parentComponent;

    public NotificationsSubcomponentFactory(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<NotificationsFragment> create(NotificationsFragment instance) {
        // A null fragment throws NullPointerException here; the fragment goes no further.
        Objects.requireNonNull(instance);
        // A new f_2 is made per call, so no two created injectors receive the same f_2 instance.
        return new NotificationsFragmentInjector(appComponent, parentComponent, new f_2());
    }
}
