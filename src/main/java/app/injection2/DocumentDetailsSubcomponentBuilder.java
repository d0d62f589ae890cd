/*
 * Creates a DocumentDetailsSubcomponent for each DocumentDetailsFragment from the app and main
 * activity components it was built with, so each fragment gets new view model providers.
 */
package app.injection2;

import com.branelor.materials.documents.ui.DocumentDetailsFragment;

import dagger.android.AndroidInjector;

public final class DocumentDetailsSubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent component;

    public final MainInjectorComponent mainComponent;

    public DocumentDetailsSubcomponentBuilder(AppComponent component, MainInjectorComponent mainComponent) {
        this.component = component;
        this.mainComponent = mainComponent;
    }

    /**
     * The cast and getClass() reject a wrong type or null; the fragment itself is not passed on.
     */
    @Override
    public final AndroidInjector create(Object instance) {
        ((DocumentDetailsFragment) instance).getClass();
        return new DocumentDetailsSubcomponent(component, mainComponent);
    }
}
