package app.schools.menu

import android.animation.AnimatorSet
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.n
import a4.SchoolsMenuFragmentBinding
import com.branelor.agwsria.R
import app.di3.ClickHandler
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel

/**
 * Lists schools and runs an onboarding hint over the add button until the user taps it.
 */
class SchoolsMenuFragment : BaseViewModelFragment<SchoolsMenuFragmentBinding>() {
    lateinit var adapter: SchoolsMenuAdapter
    var onboardingAnimator: AnimatorSet? = null

    /**
     * The view model is scoped to the activity, so its state outlives this fragment.
     */
    override val viewModel by activityViewModels<SchoolsMenuViewModel> { viewModelFactory }

    override fun getLayoutId(): Int {
        return R.layout.schools_menu_fragment
    }

    /**
     * Resume and pause pair up, so the hint only animates while the fragment is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        showOnboardingIfNeeded()
    }

    override fun onPause() {
        super.onPause()
        hideOnboarding()
    }

    override fun onFragmentCreated() {
        with(viewModel) {
            adapter = SchoolsMenuAdapter(viewModel)
        }
    }

    override fun initViews() {
        with(binding) {
            schoolsMenuRecyclerView.adapter = this@SchoolsMenuFragment.adapter
            with(viewModel) {
                schoolsList.observe(viewLifecycleOwner, FragmentObserver(0, this@SchoolsMenuFragment))
                schoolsMenuAddButton.setOnClickListener(ClickDispatcher(0, this@SchoolsMenuFragment))
                schoolsMenuSignOutButton.setOnClickListener(ClickHandler(2, this@SchoolsMenuFragment))
                loading.observe(viewLifecycleOwner, n(2, this@SchoolsMenuFragment))
            }
        }
    }

    override fun onBindingReady() {
        with(binding) {
            setViewModel(this@SchoolsMenuFragment.viewModel)
        }
    }

    fun hideOnboarding() {
        with(binding) {
            tvOnboardingTap.visibility = View.GONE
            // Cancelling does nothing when onboardingAnimator is null.
            onboardingAnimator?.cancel()
        }
    }

    fun showOnboardingIfNeeded() {
        with(viewModel) {
            // The hint plays only if the add button was never tapped and loading is exactly true;
            // a null loading value counts as false.
            if (!sharedPreferencesManager.prefs.getBoolean("subscribe_to_schools_button_tapped", false) && loading.value == true) {
                onboardingAnimator?.start()
            }
        }
    }
}
