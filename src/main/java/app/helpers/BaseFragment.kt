/*
 * Adds InjectableFragment to BaseBindingFragment, giving injectable data-bound screens one base.
 */
package app.helpers

import androidx.databinding.ViewDataBinding

abstract class BaseFragment<LayoutBinding : ViewDataBinding> :
    BaseBindingFragment<LayoutBinding>(), InjectableFragment
