/*
 * Each get() returns a new AttachmentViewerFragmentSubcomponentFactory made from the parent
 * component's appComponent and self fields, so callers never share a factory.
 */
package app.injection2;

import javax.inject.Provider;

public final class AttachmentViewerSubcomponentProvider
    implements Provider<Object> {
  public final MainInjectorComponent parentComponent;

  public AttachmentViewerSubcomponentProvider(
      MainInjectorComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public final Object get() {
    return new AttachmentViewerFragmentSubcomponentFactory(
        parentComponent.appComponent, parentComponent.self);
  }
}
