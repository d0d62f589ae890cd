/*
 * On every get(), builds a new LocalSubcomponentFactory from the parent component's appComponent
 * and self fields; nothing is cached between calls.
 */
package app.injection2;

import inject.Provider;

public final class AthleticsViewModelProvider implements Provider<Object> {
  public final MainInjectorComponent parentComponent;

  public AthleticsViewModelProvider(MainInjectorComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public final Object get() {
    return new LocalSubcomponentFactory(parentComponent.appComponent, parentComponent.self);
  }
}
