/*
 * Creates the injector for an AttachmentsBottomSheetDialog from the app and parent components
 * stored at construction.
 */
package app.injection2;

import app.attachments.AttachmentsBottomSheetDialog;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class StreamsSubcomponentFactory implements AndroidInjector.Factory<AttachmentsBottomSheetDialog> {
    public final AppComponent appComponent;
    public final MainInjectorComponent parentComponent;

    public StreamsSubcomponentFactory(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<AttachmentsBottomSheetDialog> create(AttachmentsBottomSheetDialog instance) {
        // A null dialog throws NullPointerException; the dialog is not passed on.
        Objects.requireNonNull(instance);
        // ActivitySubcomponentImpl builds its attachment view-model providers in its constructor,
        // so each dialog gets its own cached pair.
        return new ActivitySubcomponentImpl(appComponent, parentComponent);
    }
}
