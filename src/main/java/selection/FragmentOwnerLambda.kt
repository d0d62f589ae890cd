/*
 * Returns the fragment it was built with, serving as the owner producer for StoreOwnerLambda.
 */
package selection

import androidx.fragment.app.Fragment

internal class FragmentOwnerLambda(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
