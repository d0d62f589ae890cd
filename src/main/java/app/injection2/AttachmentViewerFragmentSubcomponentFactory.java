/*
 * Hands out an AttachmentViewerFragmentMembersInjector bound to the app and parent components
 * given at construction.
 */
package app.injection2;

import com.branelor.attachments.AttachmentViewerFragment;
import dagger.android.AndroidInjector;

public final class AttachmentViewerFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public AttachmentViewerFragmentSubcomponentFactory(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public final AndroidInjector create(Object instance2) {
    // Fails fast on a null or mistyped instance.
    ((AttachmentViewerFragment) instance2).getClass();
    // Each call builds a fresh injector with its own cached providers; the checked fragment is not
    // passed in.
    return new AttachmentViewerFragmentMembersInjector(appComponent, parentComponent);
  }
}
