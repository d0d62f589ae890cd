/*
 * On each get(), returns a new MessagesThreadMembersSubcomponentFactory made from the parent
 * component's appComponent and self fields, so no factory is shared between calls.
 */
package app.injection2;

import javax.inject.Provider;

public final class MessagesThreadAttachmentsMembersInjectorProvider
    implements Provider<Object> {
  public final MainInjectorComponent parentComponent;

  public MessagesThreadAttachmentsMembersInjectorProvider(
      MainInjectorComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public final Object get() {
    return new MessagesThreadMembersSubcomponentFactory(
        parentComponent.appComponent, parentComponent.self);
  }
}
