/*
 * Shows the schools menu list and a pulsing onboarding hint over the add button. The view model is
 * scoped to the activity, so other fragments of the same type share it. The hint runs while the
 * tapped flag in prefs is unset and loading is true. It starts on resume and on loading turning
 * true, and stops on pause, on loading turning false or null, and on an add-button tap. Its end
 * listener restarts it while those conditions hold, which makes it loop.
 */
package app.schools.menu

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.activityViewModels
import com.branelor.agwsria.databinding.SchoolsMenuFragmentBinding
import com.branelor.agwsria.R
import app.di3.ClickHandler
import app.helpers.BaseViewModelFragment
import app.helpers.NavigationViewModel

class SchoolsMenuFragment : BaseViewModelFragment<SchoolsMenuFragmentBinding>() {
    /**
     * This field must be assigned in onFragmentCreated before initViews reads it; reading it
     * earlier throws.
     */
    lateinit var adapter: SchoolsMenuAdapter
    var onboardingAnimator: AnimatorSet? = null

    override val viewModel by activityViewModels<SchoolsMenuViewModel> { viewModelFactory }

    override fun getLayoutId(): Int {
        return R.layout.schools_menu_fragment
    }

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
            // The onboarding hint pulses over the add button; the listeners show it on start and
            // replay it while it is still needed.
            onboardingAnimator = AnimatorSet().apply {
                // The value dips from 1 to 0.3 at the midpoint and returns to 1 at 1200 ms on each
                // run.
                play(ValueAnimator.ofFloat(1f, 0.3f, 1f).apply {
                    duration = 1200L
                    addUpdateListener(ValueAnimatorDelegate(AnimationUpdateAction(this@SchoolsMenuFragment)))
                })
                addListener(TapHintAnimationListener(this@SchoolsMenuFragment))
                addListener(OnboardingAnimationEndListener(this@SchoolsMenuFragment))
            }
            schoolsMenuRecyclerView.adapter = this@SchoolsMenuFragment.adapter
            with(viewModel) {
                schoolsList.observe(viewLifecycleOwner, FragmentObserver(0, this@SchoolsMenuFragment))
                schoolsMenuAddButton.setOnClickListener(ClickDispatcher(0, this@SchoolsMenuFragment))
                schoolsMenuSignOutButton.setOnClickListener(ClickHandler(2, this@SchoolsMenuFragment))
                // Any value other than true, null included, hides the hint.
                loading.observe(viewLifecycleOwner) { if (it == true) showOnboardingIfNeeded() else hideOnboarding() }
            }
        }
    }

    override fun onBindingReady() {
        with(binding) {
            setViewModel(this@SchoolsMenuFragment.viewModel)
        }
    }

    /**
     * Hides the hint view and then cancels the running pulse.
     */
    fun hideOnboarding() {
        with(binding) {
            tvOnboardingTap.visibility = View.GONE
            onboardingAnimator?.cancel()
        }
    }

    fun showOnboardingIfNeeded() {
        with(viewModel) {
            // Both conditions are needed. A null loading value counts as not loading.
            if (!sharedPreferencesManager.prefs.getBoolean("subscribe_to_schools_button_tapped", false) && loading.value == true) {
                onboardingAnimator?.start()
            }
        }
    }
}
