/*
 * Gives fragments a data-binding layout and a fixed order of hooks. onCreate calls
 * onFragmentCreated before any view exists; onCreateView inflates getLayoutId() into binding,
 * calls onBindingReady and returns the root; onViewCreated then calls onViewReady and initViews.
 * Subclasses can touch binding only from onBindingReady onward, and bindingOrNull lets other code
 * check first.
 */
package app.helpers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseBindingFragment<LayoutBinding : ViewDataBinding> :
    Fragment() {

    /**
     * Assigned on each onCreateView and never cleared in this class, so after the first view it
     * keeps holding the latest binding.
     */
    lateinit var binding: LayoutBinding
        protected set

    /** The binding, or null before the view is created. */
    fun bindingOrNull(): LayoutBinding? = if (this::binding.isInitialized) binding else null

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onFragmentCreated()
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<LayoutBinding>(
            inflater,
            getLayoutId(),
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
        }

        onBindingReady()
        return binding.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewReady()
        initViews()
    }

    protected open fun onFragmentCreated() = Unit

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun initViews()

    protected open fun onBindingReady() = Unit
    protected open fun onViewReady() = Unit

}
