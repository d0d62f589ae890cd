/*
 * Creates a new ClassSectionMenuSubcomponent for each fragment passed to create(). The cast makes
 * any other seed type fail with ClassCastException, and a null seed fails with
 * NullPointerException.
 */
package app.injection2;

import com.branelor.class_section_menu.ClassSectionMenuFragment;
import dagger.android.AndroidInjector;

public final class ClassSectionMenuSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    public ClassSectionMenuSubcomponentFactory(
            AppComponent singletonComponent, MainInjectorComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        ((ClassSectionMenuFragment) seedInstance).getClass();
        return new ClassSectionMenuSubcomponent(singletonComponent, activityComponent);
    }
}
