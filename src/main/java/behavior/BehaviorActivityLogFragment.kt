/*
 * Shows the behavior activity log from BehaviorViewModel's state. While loading, only the loading
 * view shows. Otherwise the content view shows, with the empty view when the incentive list is
 * empty, or the list and footer when it is not.
 */
package behavior

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.BehaviorActivityLogFragmentBinding

class BehaviorActivityLogFragment : BaseViewModelFragment<BehaviorActivityLogFragmentBinding>() {

    override val viewModel: BehaviorViewModel by viewModels { viewModelFactory }
    private lateinit var adapter: LogListAdapter

    override fun getLayoutId(): Int = R.layout.behavior_activity_log_fragment

    override fun initViews() {

        with(binding) {
            adapter = LogListAdapter()

            // Tied to the view's lifecycle, so collection is suspended while the view is below
            // STARTED and cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                viewModel.state.collect {
                    if (it.viewStatus == BehaviorViewModel.ViewState.ViewStatus.Loading) {
                        loadingView.visibility = View.VISIBLE
                        contentView.visibility = View.GONE
                    } else {
                        loadingView.visibility = View.GONE
                        contentView.visibility = View.VISIBLE
                        if (it.incentiveList.isEmpty()) {
                            emptyView.visibility = View.VISIBLE
                            recyclerView.visibility = View.GONE
                            footerView.visibility = View.GONE
                        } else {
                            emptyView.visibility = View.GONE
                            recyclerView.visibility = View.VISIBLE
                            footerView.visibility = View.VISIBLE
                            // Only non-empty lists are submitted, so an empty state leaves the
                            // adapter holding its previous items behind the hidden list.
                            adapter.submitList(it.incentiveList)
                        }
                    }
                }
            }

            recyclerView.adapter = adapter

        }

    }

    companion object {

        private const val ZERO_INDEX = 0

    }
}
