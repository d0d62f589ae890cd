package app.injection2;

import dagger.android.AndroidInjector;
import app.attachments.GoogleDriveLinkDialog;

/**
 * Both constructor arguments are ignored. Each create() returns an injector with nothing to inject for a
 * GoogleDriveLinkDialog.
 */
public final class ChildFactoryStub implements AndroidInjector.Factory {
    public ChildFactoryStub(AppComponent appComponent, MainInjectorComponent activityComponent) {
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        ((GoogleDriveLinkDialog) seedInstance).getClass();
        return injected -> { };
    }
}
