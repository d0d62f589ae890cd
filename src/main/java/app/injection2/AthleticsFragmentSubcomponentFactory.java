/*
 * Creates the member injector for an AthleticsFragment, passing on the app and parent components
 * it was built with plus a fresh k1_2 object.
 */
package app.injection2;

import androidx.lifecycle.k1_2;
import com.branelor.media.athletics.ui.AthleticsFragment;
import dagger.android.AndroidInjector;

public final class AthleticsFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public AthleticsFragmentSubcomponentFactory(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public final AndroidInjector create(Object instance2) {
    // Fails fast on a null or mistyped instance.
    ((AthleticsFragment) instance2).getClass();
    // A new injector per call means new DoubleCheck caches, so each call gets its own provider
    // chain; the fragment itself is only checked, never stored.
    return new AthleticsFragmentMembersInjector(appComponent, parentComponent, new k1_2());
  }
}
