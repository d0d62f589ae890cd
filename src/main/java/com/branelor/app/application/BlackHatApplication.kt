/*
 * Builds the dependency graph when the process starts and pulls the shared services out of it. It
 * then brings up Firebase, crash and log reporting, default analytics parameters and network
 * monitoring. The lateinit fields are filled only in onCreate from the component's providers, so
 * nothing may read them before it runs. Activity callbacks hook fragment injection into each
 * FragmentActivity. When MainActivity is destroyed for good, they stop network monitoring and
 * clear the repository cache on the application scope. The process lifecycle observer is
 * registered last.
 */
package com.branelor.app.application

import an.i_2
import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.i1
import app.base.DateSettings
import app.config.ConfigModule
import app.core.CrashlyticsInfoLogger
import app.core.ReleaseLogTree
import app.coroutines.CoroutinesModule
import app.dates.DateParser
import app.injection.InjectingFragmentCallbacks
import app.injection2.AppComponent
import app.core.ErrorLogger
import app.manager.ManagerFunctions
import modules.AppModule
import app.network.NetworkMonitor
import app.repository.AppRepository
import app.services.ServicesModule
import com.branelor.app.main.activity.MainActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.internal.f_2
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements HasAndroidInjector so that AndroidInjection, as the messaging service uses it, can
 * find the dispatching injector through the Application.
 */
class BlackHatApplication : Application(), HasAndroidInjector {
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>
    /**
     * Nullable unlike the other services, so the destroy callback reaches its cache through safe
     * calls.
     */
    var appRepository: AppRepository? = null
    lateinit var networkMonitor: NetworkMonitor

    lateinit var managerFunctions: ManagerFunctions

    lateinit var appLifecycleObserver: AppLifecycleObserver

    lateinit var applicationScope: CoroutineScope

    lateinit var appSku: String

    override fun onCreate() {
        super.onCreate()

        // The component receives one instance per module, followed by the application
        val appComponent = AppComponent(
            DateParser(), AppModule(), f_2(), ConfigModule(), DateParser(), DateParser(), DateSettings(),
            DateSettings(), i_2(0), i1(), i1(), ServicesModule(), f_2(), f_2(), DateParser(),
            CoroutinesModule(), i1(),
            this
        )

        // Assigned before any activity, fragment or service requests injection; androidInjector()
        // returns this lateinit field, and reading it while unset throws.
        dispatchingAndroidInjector = appComponent.androidInjector()
        appRepository = appComponent.appRepositoryProvider.get()
        networkMonitor = appComponent.networkMonitorProvider.get()
        managerFunctions = appComponent.managerFunctionsProvider.get()
        appLifecycleObserver = AppLifecycleObserver()
        applicationScope = appComponent.applicationScopeProvider.get()
        appSku = appComponent.appSkuProvider.get()

        managerFunctions.initialize()
        // Runs before the Crashlytics and Analytics getInstance calls below, which need the
        // default FirebaseApp to exist.
        FirebaseApp.initializeApp(this)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        ErrorLogger.addLoggerPlugins(CrashlyticsInfoLogger())
        // From here on, Timber log calls go to ReleaseLogTree.
        Timber.plant(ReleaseLogTree())

        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)

        val bundle = Bundle()
        managerFunctions.sku()
        managerFunctions.schoolClientId()
        managerFunctions.parentOrgId()
        with(bundle) {
            putString("SKU", "1064IA")
            putInt("SCHOOL_CLIENT_ID", -1)
            putInt("PARENT_ORG_ID", 3388)
        }
        // Attached to every analytics event logged afterwards
        firebaseAnalytics.setDefaultEventParameters(bundle)

        // Tags crash reports with the SKU from the component's provider.
        FirebaseCrashlytics.getInstance()
            .setCustomKey(CrashlyticsConstants.CRASHLYTICS_SKU, appSku)

        managerFunctions.attachContext(applicationContext)

        // Paired with stopMonitoring in onActivityDestroyed, which runs only when MainActivity
        // goes away without a configuration change.
        networkMonitor.startMonitoring()

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity is FragmentActivity) {
                    // Passing true makes the callbacks also cover fragments held in child fragment
                    // managers.
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(InjectingFragmentCallbacks(), true)
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is MainActivity && !activity.isChangingConfigurations) {
                    // This is skipped when MainActivity is recreated, for example on rotation. It
                    // is launched in applicationScope so the work does not depend on the destroyed
                    // activity.
                    applicationScope.launch {
                        networkMonitor.stopMonitoring()
                        appRepository?.cache?.clear()
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
        })

        // Process-wide: ON_START comes when the first activity starts and ON_STOP shortly after
        // the last one stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
    }

    override fun androidInjector(): DispatchingAndroidInjector<Any>? = dispatchingAndroidInjector

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
