/*
 * Adds an empty screen to a bare FragmentActivity with commitNow, which creates its view before
 * the checks run, then checks that the fragment's view is its binding's root and that the
 * binding's lifecycle owner is the view lifecycle owner.
 */
package com.branelor.app.z_base

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every screen inflates its layout through BaseBindingFragment: the binding is made from the
 * screen's layout id, becomes the fragment's view and follows the view's lifecycle.
 */
@RunWith(RobolectricTestRunner::class)
class BaseBindingFragmentTest {

    @Test
    fun screenViewIsItsBindingRootBoundToTheViewLifecycle() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EmptyFragment()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .commitNow()

        assertSame(fragment.binding.root, fragment.requireView())
        assertSame(fragment.viewLifecycleOwner, fragment.binding.lifecycleOwner)
    }
}
