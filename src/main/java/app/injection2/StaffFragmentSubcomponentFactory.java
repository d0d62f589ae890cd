/*
 * Makes a StaffFragmentMembersInjector for a StaffFragment from the stored app and parent
 * components.
 */
package app.injection2;

import androidx.lifecycle.k1_2;
import com.branelor.media.staff.ui.StaffFragment;
import dagger.android.AndroidInjector;

public final class StaffFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final MainInjectorComponent parentComponent;

  public StaffFragmentSubcomponentFactory(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public final AndroidInjector create(Object instance2) {
    // Fails fast on a null or mistyped instance.
    ((StaffFragment) instance2).getClass();
    // A fresh k1_2 object goes into each new injector, so no two injectors share it or their
    // cached provider chain.
    return new StaffFragmentMembersInjector(appComponent, parentComponent, new k1_2());
  }
}
