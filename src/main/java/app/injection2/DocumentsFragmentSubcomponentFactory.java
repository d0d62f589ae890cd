/*
 * Creates a DocumentsFragmentMembersInjector per call, passing on the components captured in the
 * constructor.
 */
package app.injection2;

import com.branelor.materials.documents.ui.DocumentsFragment;
import dagger.android.AndroidInjector;

public final class DocumentsFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public DocumentsFragmentSubcomponentFactory(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public final AndroidInjector create(Object instance2) {
    // Fails fast on a null or mistyped instance.
    ((DocumentsFragment) instance2).getClass();
    // Each call's injector caches its own provider results; the fragment itself is not passed on.
    return new DocumentsFragmentMembersInjector(appComponent, parentComponent);
  }
}
