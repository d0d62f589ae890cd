/*
 * Creates ImageEditorActivity injectors that depend only on the app component: create throws
 * NullPointerException for a null activity and otherwise returns a new ImageEditorSubcomponent on
 * every call.
 */
package app.injection2;

import com.branelor.image_editor.ImageEditorActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class ImageEditorInjectorFactory implements AndroidInjector.Factory<ImageEditorActivity> {
    public final AppComponent appComponent;

    public ImageEditorInjectorFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector<ImageEditorActivity> create(ImageEditorActivity imageEditorActivity) {
        Objects.requireNonNull(imageEditorActivity);
        return new ImageEditorSubcomponent(this.appComponent);
    }
}
