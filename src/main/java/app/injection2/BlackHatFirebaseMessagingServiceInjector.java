/*
 * Fills a messaging service's two repository fields from the application component when it is
 * injected.
 */
package app.injection2;

import com.branelor.app.application.AppLifecycleObserver;
import com.branelor.app.application.fcm.BlackHatFirebaseMessagingService;
import dagger.android.AndroidInjector;

public final class BlackHatFirebaseMessagingServiceInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public BlackHatFirebaseMessagingServiceInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        injectBlackHatFirebaseMessagingService((BlackHatFirebaseMessagingService) instance);
    }

    private BlackHatFirebaseMessagingService injectBlackHatFirebaseMessagingService(BlackHatFirebaseMessagingService instance) {
        // Each provider's get is called at injection time, so the service keeps whatever instances
        // those providers hand out at that moment.
        instance.authRepository = appComponent.accountRepositoryProvider.get();
        instance.schoolApplicationRepository = appComponent.membershipRepositoryProvider.get();
        new AppLifecycleObserver();
        return instance;
    }
}
