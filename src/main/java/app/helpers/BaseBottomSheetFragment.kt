package app.helpers

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

abstract class BaseBottomSheetFragment<LayoutBinding : ViewDataBinding> :
    BottomSheetDialogFragment(), FragmentInjectable {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
}
