/*
 * Injector for ImageEditorActivity that sets two fields on it: the app-wide android injector, and
 * a ViewModelFactory that knows one view model, ImageEditViewModel, built by its no-argument
 * constructor and cached by DoubleCheck so the same instance serves this subcomponent's whole
 * lifetime.
 */
package app.injection2;

import app.helpers.BaseInjectableActivity;
import app.imageedit.ImageEditViewModel;

import com.branelor.image_editor.ImageEditorActivity;

import app.helpers.ViewModelFactory;

import dagger.android.AndroidInjector;

import java.util.Collections;

public final class ImageEditorSubcomponent implements AndroidInjector<ImageEditorActivity> {

    public final AppComponent appComponent;
    public javax.inject.Provider<androidx.lifecycle.ViewModel> imageEditorViewModelProvider;

    public ImageEditorSubcomponent(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.imageEditorViewModelProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider<androidx.lifecycle.ViewModel>) ImageEditViewModel::new);
    }

    @Override
    public final void inject(ImageEditorActivity imageEditorActivity) {
        BaseInjectableActivity activity = imageEditorActivity;
        // Fetched from the app component on each inject rather than held in a field.
        activity.androidInjector = this.appComponent.androidInjector();
        // singletonMap is immutable with exactly one key, so this factory resolves only
        // ImageEditViewModel.
        activity.viewModelFactory = new ViewModelFactory(Collections.singletonMap(ImageEditViewModel.class, this.imageEditorViewModelProvider));
    }
}
