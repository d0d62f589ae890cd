/*
 * Produces a messaging-service injector bound to the application component. create only
 * type-checks its argument: a non-service throws ClassCastException, and null throws
 * NullPointerException from getClass. The instance itself is not passed to the injector.
 */
package app.injection2;

import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import dagger.android.AndroidInjector;

public final class BlackHatFirebaseMessagingServiceInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public BlackHatFirebaseMessagingServiceInjectorFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        ((BlackHatFirebaseMessagingService) instance).getClass();
        return new BlackHatFirebaseMessagingServiceInjector(appComponent);
    }
}
