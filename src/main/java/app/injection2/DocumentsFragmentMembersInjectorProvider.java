/*
 * Builds a new DocumentsFragmentSubcomponentFactory on every get(), from the parent component's
 * appComponent and self fields.
 */
package app.injection2;

import javax.inject.Provider;

public final class DocumentsFragmentMembersInjectorProvider implements Provider<Object> {
  public final MainInjectorComponent parentComponent;

  public DocumentsFragmentMembersInjectorProvider(MainInjectorComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public final Object get() {
    return new DocumentsFragmentSubcomponentFactory(parentComponent.appComponent, parentComponent.self);
  }
}
