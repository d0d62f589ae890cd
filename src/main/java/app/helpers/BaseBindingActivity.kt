/*
 * Gives activities a data-binding layout. onCreate inflates getLayoutId() as the content view,
 * stores it in binding, then calls onBeforeInit, onAfterInit and initViews in that order, so all
 * three can already use binding.
 */
package app.helpers

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseBindingActivity<LayoutBinding : ViewDataBinding> :
    AppCompatActivity() {

    lateinit var binding: LayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<LayoutBinding>(
            this,
            getLayoutId()
        ).apply {
            // With a lifecycle owner set, bound LiveData expressions follow this activity's
            // lifecycle and refresh only while it is started.
            lifecycleOwner = this@BaseBindingActivity
        }

        onBeforeInit()

        onAfterInit()

        initViews()
    }

    protected open fun onBeforeInit() = Unit

    protected open fun onAfterInit() = Unit

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    protected abstract fun initViews()
}
