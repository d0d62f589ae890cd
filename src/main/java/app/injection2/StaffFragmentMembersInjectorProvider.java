/*
 * Every get() returns a new StaffFragmentSubcomponentFactory built from the parent component's
 * appComponent and self fields; no result is cached.
 */
package app.injection2;

import javax.inject.Provider;

public final class StaffFragmentMembersInjectorProvider implements Provider<Object> {
  public final MainInjectorComponent parentComponent;

  public StaffFragmentMembersInjectorProvider(MainInjectorComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public final Object get() {
    return new StaffFragmentSubcomponentFactory(parentComponent.appComponent, parentComponent.self);
  }
}
