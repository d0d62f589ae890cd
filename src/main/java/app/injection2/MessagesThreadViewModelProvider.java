/*
 * Each get() builds a new MessagesThreadFragmentSubcomponentFactory from the parent component's
 * appComponent and self fields; nothing is reused across calls.
 */
package app.injection2;

import javax.inject.Provider;

public final class MessagesThreadViewModelProvider implements Provider<Object> {
  public final MainInjectorComponent parentComponent;

  public MessagesThreadViewModelProvider(MainInjectorComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public final Object get() {
    return new MessagesThreadFragmentSubcomponentFactory(
        parentComponent.appComponent, parentComponent.self);
  }
}
