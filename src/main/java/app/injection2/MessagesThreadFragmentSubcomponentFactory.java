/*
 * Produces a MessagesThreadFragmentMembersInjector for each MessagesThreadFragment it is given,
 * using the stored app and parent components.
 */
package app.injection2;

import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;
import dagger.android.AndroidInjector;

public final class MessagesThreadFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public MessagesThreadFragmentSubcomponentFactory(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public final AndroidInjector create(Object instance2) {
    // Fails fast on a null or mistyped instance.
    ((MessagesThreadFragment) instance2).getClass();
    // The fragment is only type-checked; each call gets a new injector and so new cached ViewModel
    // providers.
    return new MessagesThreadFragmentMembersInjector(appComponent, parentComponent);
  }
}
