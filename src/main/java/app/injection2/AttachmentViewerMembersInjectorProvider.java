/*
 * Each get() returns a new AttachmentViewerSubcomponentFactory built from the parent component's
 * appComponent and self fields; this class implements inject.Provider, not javax.inject.Provider.
 */
package app.injection2;

import inject.Provider;

public final class AttachmentViewerMembersInjectorProvider
    implements Provider<Object> {
  public final MainInjectorComponent parentComponent;

  public AttachmentViewerMembersInjectorProvider(
      MainInjectorComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public final Object get() {
    return new AttachmentViewerSubcomponentFactory(
        parentComponent.appComponent, parentComponent.self);
  }
}
