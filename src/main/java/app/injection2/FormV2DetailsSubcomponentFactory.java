/*
 * Creates the injector for a FormV2DetailsFragment from the stored app and parent components and a
 * newly constructed i1.
 */
package app.injection2;

import androidx.lifecycle.i1;
import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import dagger.android.AndroidInjector;

import java.util.Objects;

public final class FormV2DetailsSubcomponentFactory implements AndroidInjector.Factory<FormV2DetailsFragment> {
    public final AppComponent appComponent;
    public final MainInjectorComponent parentComponent;

    public FormV2DetailsSubcomponentFactory(AppComponent component, MainInjectorComponent parentComponent) {
        this.appComponent = component;
        this.parentComponent = parentComponent;
    }

    @Override
    public AndroidInjector<FormV2DetailsFragment> create(FormV2DetailsFragment instance) {
        // A null fragment throws NullPointerException; the fragment is not passed to the injector.
        Objects.requireNonNull(instance);
        // The new i1 becomes the constructor's first extra argument, which
        // FormV2DetailsSubcomponentImpl hands to its forms API factory.
        return new FormV2DetailsSubcomponentImpl(appComponent, parentComponent, new i1());
    }
}
