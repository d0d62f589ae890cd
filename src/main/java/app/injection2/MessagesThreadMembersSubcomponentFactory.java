/*
 * Creates the injector for a MessagesThreadMembersFragment from the stored app and parent
 * components, with no extra module argument.
 */
package app.injection2;

import com.branelor.rooms.message_thread.ui.MessagesThreadMembersFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class MessagesThreadMembersSubcomponentFactory implements AndroidInjector.Factory<MessagesThreadMembersFragment> {
    public final AppComponent appComponent;
    public final MainInjectorComponent parentComponent;

    public MessagesThreadMembersSubcomponentFactory(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<MessagesThreadMembersFragment> create(MessagesThreadMembersFragment instance) {
        // A null fragment throws NullPointerException; the fragment is validated only.
        Objects.requireNonNull(instance);
        // Each call runs the MessagesThreadMembersSubcomponentImpl constructor, which builds and
        // caches three view-model providers for that injector alone.
        return new MessagesThreadMembersSubcomponentImpl(appComponent, parentComponent);
    }
}
