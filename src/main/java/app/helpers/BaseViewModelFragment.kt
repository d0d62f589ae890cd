package app.helpers

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.main.EventObserver
import javax.inject.Inject

abstract class BaseViewModelFragment<LayoutBinding : ViewDataBinding> :
    BaseFragment<LayoutBinding>() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onStart() {
        super.onStart()
        getViewModel().navigation.observe(viewLifecycleOwner, EventObserver {
            when (it) {

            }
        })
    }

    protected abstract fun getViewModel(): NavigationViewModel

}
