/*
 * Shows a student's avatar, name, point balance and redeemable rewards, driven by the view model's
 * state flow. initViews creates a RedeemableRewardAdapter, starts collecting the state into
 * OverviewStateObserver on the view lifecycle, and attaches the adapter to the rewards list. On
 * Loaded, the observer swaps the loading view for the content view and fills the header from
 * student. It then either submits rewardsList or shows the no-rewards view. The observer reaches
 * the fragment's binding and adapter directly, so both must exist before it handles a Loaded
 * state.
 */
package behavior

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel
import com.branelor.agwsria.R
import databinding.StudentOverviewFragmentBinding
import extensions.loadInitialsAvatar
import kotlinx.coroutines.flow.FlowCollector

class StudentOverviewFragment : BaseViewModelFragment<StudentOverviewFragmentBinding>() {

    private val behaviorViewModel by viewModels<BehaviorViewModel> { viewModelFactory }

    /**
     * Assigned in initViews; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RedeemableRewardAdapter

    override fun getLayoutId() = R.layout.student_overview_fragment

    override val viewModel: NavigationViewModel get() = behaviorViewModel

    override fun initViews() {
        adapter = RedeemableRewardAdapter()
        // This uses viewLifecycleOwner, so collection ends with the view it writes to.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            behaviorViewModel.state.collect(OverviewStateObserver(this@StudentOverviewFragment))
        }

        // The observer submits to this same adapter field, so attaching it to the list here is
        // what makes submitted rewards appear as rows.
        binding.rewardsList.adapter = adapter
    }

    companion object{
        /**
         * Declared inside the companion object, so it holds no implicit fragment reference and
         * receives one through its constructor instead.
         */
        class OverviewStateObserver(private val fragment: StudentOverviewFragment) : FlowCollector<BehaviorViewModel.ViewState> {
            override suspend fun emit(value: BehaviorViewModel.ViewState) {
                value.apply {
                    when (viewStatus) {
                        BehaviorViewModel.ViewState.ViewStatus.Loading -> {
                            fragment.binding.contentView.visibility = View.GONE
                            fragment.binding.loadingView.visibility = View.VISIBLE
                        }
                        BehaviorViewModel.ViewState.ViewStatus.Loaded -> {
                            fragment.binding.contentView.visibility = View.VISIBLE
                            fragment.binding.loadingView.visibility = View.GONE

                            // The student is null after a failed overview; the name and the
                            // balance are then cleared.
                            fragment.binding.ivAvatar.loadInitialsAvatar(student?.avatar, student?.name, backgroundInitials = R.color.tan10, foregroundInitialsColor = R.color.primaryPurple)
                            fragment.binding.nameText.text = student?.name
                            // The balance is shown with toString, so a balance of 120 appears as
                            // "120". A null student or balance sets the text to null.
                            fragment.binding.pointsText.text = student?.balance?.toString()

                            // An empty list is never submitted, so the adapter keeps its previous
                            // rows, hidden behind the no-rewards view.
                            if (rewardsList.isNotEmpty()) {
                                fragment.adapter.submitList(rewardsList)
                                fragment.binding.noRewardsView.visibility = View.GONE
                                fragment.binding.rewardsView.visibility = View.VISIBLE
                            } else {
                                fragment.binding.noRewardsView.visibility = View.VISIBLE
                                fragment.binding.rewardsView.visibility = View.GONE
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
