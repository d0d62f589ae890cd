/*
 * Each get() creates a new FormV2DetailsSubcomponentFactory from the parent component's
 * appComponent and self fields; no instance is reused across calls.
 */
package app.injection2;

import javax.inject.Provider;

public final class DocumentPreviewViewModelProvider implements Provider<Object> {
  public final MainInjectorComponent parentComponent;

  public DocumentPreviewViewModelProvider(MainInjectorComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public final Object get() {
    return new FormV2DetailsSubcomponentFactory(parentComponent.appComponent, parentComponent.self);
  }
}
