/*
 * After checking the instance is a DocumentsBottomSheetDialog, returns an injector that sets
 * nothing; the constructor keeps neither component.
 */
package app.injection2;

import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog;
import dagger.android.AndroidInjector;

public final class DocumentsBottomSheetDialogSubcomponentFactory implements AndroidInjector.Factory {
  public DocumentsBottomSheetDialogSubcomponentFactory(
      AppComponent appComponent, MainInjectorComponent parentComponent) {
  }

  @Override
  public final AndroidInjector create(Object instance2) {
    // Fails fast on a null or mistyped instance.
    ((DocumentsBottomSheetDialog) instance2).getClass();
    // The lambda ignores its argument, so injecting the dialog is a no-op.
    return injected -> { };
  }
}
