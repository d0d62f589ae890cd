/*
 * Injects an activity through the application's dagger.android injector before
 * BaseBindingActivity's data-binding setup runs, so the hooks and initViews can already use
 * viewModelFactory. It also implements HasAndroidInjector with its own injected dispatcher, for
 * objects injected through the activity. An application that is not a HasAndroidInjector makes
 * onCreate throw.
 */
package app.helpers

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.internal.Preconditions
import javax.inject.Inject

abstract class BaseInjectableActivity<LayoutBinding : ViewDataBinding> :
    BaseBindingActivity<LayoutBinding>(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun androidInjector(): DispatchingAndroidInjector<Any> {
        return androidInjector
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Inside run, this is the application, so androidInjector() and javaClass below refer to
        // it, not to the activity.
        application.run {
            if (this !is HasAndroidInjector) {
                throw RuntimeException(
                    String.format(
                        "%s does not implement %s",
                        javaClass.canonicalName,
                        HasAndroidInjector::class.java.canonicalName
                    )
                )
            }

            val injector = androidInjector()
            Preconditions.checkNotNull(injector, "%s.androidInjector() returned null", javaClass)

            injector.inject(this@BaseInjectableActivity)
        }
        // Must come after injection: super.onCreate calls initViews, which would otherwise read
        // uninitialized lateinit fields.
        super.onCreate(savedInstanceState)
    }
}
