/*
 * Every get() returns a new StaffDetailBottomSheetSubcomponentFactory made from the parent
 * component's appComponent and self fields, so callers never share a factory.
 */
package app.injection2;

import javax.inject.Provider;

public final class StaffDetailBottomSheetMembersInjectorProvider
    implements Provider<Object> {
  public final MainInjectorComponent parentComponent;

  public StaffDetailBottomSheetMembersInjectorProvider(
      MainInjectorComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public final Object get() {
    return new StaffDetailBottomSheetSubcomponentFactory(
        parentComponent.appComponent, parentComponent.self);
  }
}
