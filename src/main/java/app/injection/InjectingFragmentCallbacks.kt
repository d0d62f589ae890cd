/*
 * Injects dependencies into fragments as they attach, once registered as fragment lifecycle
 * callbacks. Only fragments that are an InjectableFragment are handled. The injector comes from
 * the nearest ancestor fragment that provides one, otherwise the hosting activity, otherwise its
 * application. The fragment is then injected inside onFragmentAttached.
 */
package app.injection

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.helpers.InjectableFragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector as InjectorProvider
import dagger.internal.Preconditions

public class InjectingFragmentCallbacks
    public constructor() : FragmentManager.FragmentLifecycleCallbacks() {
    public override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context): Unit {
        if (f is InjectableFragment) {
            // Look for an injector in the parent fragments first, then the activity, then the application
            var fragment: Fragment? = f.parentFragment
            var varInjectorProvider: InjectorProvider? = null
            while (fragment != null) {
                if (fragment is InjectorProvider) {
                    varInjectorProvider = fragment
                    break
                }
                fragment = fragment.parentFragment
            }
            val activity = f.activity
            // The activity is checked only when no ancestor fragment provides an injector, and
            // activity!! throws if the fragment has no activity at that point. When neither the
            // activity nor the application provides one, attaching fails with
            // IllegalArgumentException naming the fragment class.
            val injectorProvider: InjectorProvider = varInjectorProvider
                ?: if (activity is InjectorProvider) activity
                else if (activity!!.application is InjectorProvider) activity.application as InjectorProvider
                else throw IllegalArgumentException(String.format("No injector was found for %s", f.javaClass.canonicalName))
            // 3 is Log.DEBUG, so the message is formatted only when debug logging is enabled for
            // this tag.
            if (Log.isLoggable("dagger.android.support", 3)) {
                Log.d("dagger.android.support", String.format("An injector for %s was found in %s", f.javaClass.canonicalName, injectorProvider.javaClass.canonicalName))
            }
            val injector: AndroidInjector<Any> = injectorProvider.androidInjector()
            // Fails with a message naming the provider class if its androidInjector() returned
            // null, before inject is called.
            Preconditions.checkNotNull(injector, "%s.androidInjector() returned null", injectorProvider.javaClass)
            injector.inject(f)
        }
    }
}
