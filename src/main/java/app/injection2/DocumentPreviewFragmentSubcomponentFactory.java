/*
 * Produces a DocumentPreviewFragmentMembersInjector for a DocumentPreviewFragment, using the app
 * and parent components captured at construction.
 */
package app.injection2;

import com.branelor.materials.documents.ui.DocumentPreviewFragment;
import dagger.android.AndroidInjector;

public final class DocumentPreviewFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public DocumentPreviewFragmentSubcomponentFactory(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public final AndroidInjector create(Object instance2) {
    // Fails fast on a null or mistyped instance.
    ((DocumentPreviewFragment) instance2).getClass();
    // A new injector, and so a new set of cached providers, is built on every call; the fragment
    // is checked but not kept.
    return new DocumentPreviewFragmentMembersInjector(appComponent, parentComponent);
  }
}
