/*
 * Checks that the instance is a StaffDetailBottomSheet and returns a new injector bound to the
 * parent component; the app component passed to the constructor is not kept.
 */
package app.injection2;

import com.branelor.media.staff.ui.details.StaffDetailBottomSheet;
import dagger.android.AndroidInjector;

public final class StaffDetailBottomSheetSubcomponentFactory implements AndroidInjector.Factory {
  public final MainInjectorComponent parentComponent;

  public StaffDetailBottomSheetSubcomponentFactory(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public final AndroidInjector create(Object instance2) {
    // Fails fast on a null or mistyped instance.
    ((StaffDetailBottomSheet) instance2).getClass();
    return new StaffDetailBottomSheetMembersInjector(parentComponent);
  }
}
