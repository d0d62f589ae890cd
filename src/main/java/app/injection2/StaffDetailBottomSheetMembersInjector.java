/*
 * Sets a StaffDetailBottomSheet's viewModelFactory to one that knows only StaffDetailViewModel; it
 * needs just the parent component.
 */
package app.injection2;

import androidx.lifecycle.i1;
import androidx.lifecycle.ViewModel;
import app.helpers.ViewModelFactory;
import app.staff.presentation.StaffDetailViewModel;
import java.util.Collections;
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet;
import dagger.android.AndroidInjector;

public final class StaffDetailBottomSheetMembersInjector implements AndroidInjector {
  public final MainInjectorComponent parentComponent;

  public StaffDetailBottomSheetMembersInjector(MainInjectorComponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public final void inject(Object instance) {
    StaffDetailBottomSheet sheet = (StaffDetailBottomSheet) instance;
    // Null check on the module that supplies the factory.
    parentComponent.moduleHolder.getClass();
    // The provider is a constructor reference, not a DoubleCheck, so every get() creates a new
    // StaffDetailViewModel; the singleton map cannot be modified.
    sheet.viewModelFactory = new ViewModelFactory(Collections.singletonMap(StaffDetailViewModel.class, (javax.inject.Provider<ViewModel>) StaffDetailViewModel::new));
  }
}
