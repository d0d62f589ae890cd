/*
 * Each get() returns a fresh EventsSubcomponentFactory over the parent component's appComponent
 * and self fields; results are not cached.
 */
package app.injection2;

import javax.inject.Provider;

public final class MessagesListViewModelProvider implements Provider<Object> {
  public final MainInjectorComponent parentComponent;

  public MessagesListViewModelProvider(MainInjectorComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public final Object get() {
    return new EventsSubcomponentFactory(parentComponent.appComponent, parentComponent.self);
  }
}
