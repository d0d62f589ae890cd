/*
 * Turns a MessagesListFragment into a fresh MessagesListFragmentMembersInjector built from the
 * stored app and parent components.
 */
package app.injection2;

import com.branelor.rooms.messages.list.ui.MessagesListFragment;
import dagger.android.AndroidInjector;

public final class MessagesListFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public MessagesListFragmentSubcomponentFactory(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public final AndroidInjector create(Object instance2) {
    // Fails fast on a null or mistyped instance.
    ((MessagesListFragment) instance2).getClass();
    // The fragment is only type-checked; a new injector per call gives each caller its own cached
    // ViewModel provider.
    return new MessagesListFragmentMembersInjector(appComponent, parentComponent);
  }
}
