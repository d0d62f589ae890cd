/*
 * Builds a MessagesThreadAttachmentsFragmentMembersInjector for a
 * MessagesThreadAttachmentsFragment from the app and parent components captured at construction.
 */
package app.injection2;

import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment;
import dagger.android.AndroidInjector;

public final class MessagesThreadAttachmentsFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public MessagesThreadAttachmentsFragmentSubcomponentFactory(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public final AndroidInjector create(Object instance2) {
    // Fails fast on a null or mistyped instance.
    ((MessagesThreadAttachmentsFragment) instance2).getClass();
    // Every call yields a new injector with new cached providers; the checked fragment itself is
    // discarded.
    return new MessagesThreadAttachmentsFragmentMembersInjector(appComponent, parentComponent);
  }
}
