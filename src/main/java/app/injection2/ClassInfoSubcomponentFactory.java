/*
 * Creates a new ClassInfoSubcomponent for each fragment passed to create(), with a new DateParser
 * as its module. Casting the seed makes create fail at once with ClassCastException for any other
 * type, or NullPointerException for null.
 */
package app.injection2;

import com.branelor.rooms.class_info.ui.ClassInfoFragment;
import dagger.android.AndroidInjector;
import app.dates.DateParser;

public final class ClassInfoSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent singletonComponent;

    public final MainInjectorComponent activityComponent;

    public ClassInfoSubcomponentFactory(
            AppComponent singletonComponent, MainInjectorComponent activityComponent) {
        this.singletonComponent = singletonComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public AndroidInjector create(Object seedInstance) {
        ((ClassInfoFragment) seedInstance).getClass();
        return new ClassInfoSubcomponent(singletonComponent, activityComponent, new DateParser());
    }
}
