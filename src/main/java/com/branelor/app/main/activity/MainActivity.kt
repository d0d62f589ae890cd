/*
 * Hosts the app's single navigation controller and moves the user between school sections and
 * class sections in response to events from MainActivityViewModel and NavigationViewModel.
 * onAfterInit copies the intent's notification section id and deeplink extras into the view model.
 * initViews then wires the content switch, a collector for the sync state and a set of LiveData
 * observers that call back into selectSection, navigateToSection and showFragment. Both section
 * mappers first resolve a destination id. If the current graph lacks that node they install
 * media_navigation_graph, and they finish through navigateTo, which clears the back stack down to
 * the main graph before navigating. Overlay fragments added by showFragment are tracked through
 * the view model's fragment tag, so popTopFragment and onBackPressed can remove them before any
 * navigation happens.
 */
package com.branelor.app.main.activity

import app.core.DateParser
import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.i1
import permissions.PermissionsManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.asLiveData
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.activity.result.contract.ActivityResultContracts
import app.badges.BadgesNotifier
import base.BackNavigationHandler
import app.helpers.BaseFragment
import app.helpers.BaseInjectableActivity
import app.helpers.InstructionsDialog
import app.helpers.NavigationViewModel
import base.areNotificationsAllowed
import base.showMessage
import app.classmenu.ClassSectionMenuUI
import app.sections.ClassSectionType
import com.branelor.agwsria.R
import app.core.EventObserver
import common.Logger
import app.core.State
import app.classes.remote.ClassesRepository
import databinding.MainActivityBinding
import events.ErrorEventObserver
import events.LoadingEventObserver
import java.util.ArrayList
import javax.inject.Inject
import main.ActivityDataObserver
import main.ActivityEventObserver
import main.ActivityFlagObserver
import main.ActivityListObserver
import main.ActivityResultHandler
import main.ActivityStateObserver
import app.main.MainActivityViewModel
import app.main.MainActivityViewModel.ScreenState as LoadingStatus
import app.main.MainActivityNotificationObserver
import app.main.MainActivityDestinationListener
import menu.MenuClickListener
import navigation.NavigationStateObserver
import observers.FlowDataObserver
import permissions.PermissionDeniedCallback
import permissions.PermissionGrantedCallback
import sections.Section
import sections.SectionType

class MainActivity : BaseInjectableActivity<MainActivityBinding>() {
    /**
     * Used only by checkPushPermissions to request the notification permission; like the other
     * lateinit injected fields, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var permissionsManager: PermissionsManager

    /**
     * Its subscription is cancelled in onDestroy, which is the only place this class uses it.
     */
    @Inject
    lateinit var badgesNotifier: BadgesNotifier

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ActivityResultHandler(this)
    )

    /**
     * Section destinations reachable from the menu; they come first in allDestinations.
     */
    private val topLevelDestinations =
        listOf(
            R.id.homeFragment,
            R.id.combinedFeedFragment,
            R.id.liveFeedFragment,
            R.id.newsFragment,
            R.id.eventsFragment,
            R.id.athleticsFragment,
            R.id.staffFragment,
            R.id.diningFragment,
            R.id.formsV2Fragment,
            R.id.formsFragment,
            R.id.notificationsFragment,
            R.id.pagesFragment,
            R.id.documentsFragment
        )
    private val secondaryDestinations =
        listOf(
            R.id.loginFragment,
            R.id.emptyFragment,
            R.id.classworkListFragment,
            R.id.messagesFragment,
            R.id.streams_fragment,
            R.id.classInfoFragment,
            R.id.behaviorFragment
        )
    /**
     * Combines both lists in order, 13 top-level ids followed by 7 secondary ids, 20 entries in
     * all, built once per activity instance.
     */
    val allDestinations: ArrayList<Int> = ArrayList<Int>().apply {
        addAll(topLevelDestinations)
        addAll(secondaryDestinations)
    }

    /**
     * Also handed to the layout binding in onBeforeInit; viewModelFactory is only read on first
     * access of the delegate.
     */
    val mainViewModel: MainActivityViewModel by viewModels { viewModelFactory }

    /**
     * Receives the switch's rooms-mode flag and supplies navigationState to
     * NavigationStateObserver.
     */
    private val navViewModel: NavigationViewModel by viewModels { viewModelFactory }

    /**
     * Resolved on first use, so it must not be read before the layout containing main_nav_host is
     * inflated, otherwise findNavController throws.
     */
    val navController: NavController by lazy {
        findNavController(R.id.main_nav_host)
    }

    /**
     * Passed as the arguments bundle on every navigate call in navigateTo; nothing in this class
     * puts values into it.
     */
    private var pendingNavArgs = Bundle()

    override fun getLayoutId(): Int = R.layout.main_activity

    override fun onBeforeInit() {
        binding.viewModel = mainViewModel
    }

    /**
     * Missing extras get defaults: the notification section id becomes ECN_HOME_NBR (0) and both
     * deeplink strings become empty, so the view model never receives null for these three values.
     */
    override fun onAfterInit() {
        val mainViewModel = mainViewModel

        mainViewModel.notificationSectionId = intent.getLongExtra(
            OPEN_NOTIFICATIONS_FLAG,
            ECN_HOME_NBR
        )

        mainViewModel.deeplinkUrl = intent.getStringExtra(
            DEEPLINK_PATH_KEY
        ) ?: ""

        mainViewModel.deeplinkType = intent.getStringExtra(
            DEEPLINK_TYPE_KEY
        ) ?: ""
    }

    @SuppressLint("HardwareIds")
    override fun initViews() {
        // Removes the window's background drawable so nothing is drawn beneath the layout.
        window.setBackgroundDrawable(null)

        // Runs on each toggle. Checked means rooms mode: with rooms access the rooms graph
        // replaces the current one, otherwise the user is sent to the login class section.
        // Unchecked clears the selected class and returns to the school sections.
        binding.contentSwitch.setSwitchChangedListener { isChecked: Boolean ->
            val viewModel = mainViewModel
            // Writes the selection only when rooms are available and the value actually differs,
            // so a toggle that already matches the state does not re-emit isRoomsSelected.
            if (viewModel.isRoomsAvailable.value && viewModel.isRoomsSelected.value != isChecked) {
                viewModel.isRoomsSelected.value = isChecked
            }
            // Set on every toggle, even when rooms are not available.
            navViewModel.isRoomsMode.value = isChecked
            if (isChecked) {
                // setGraph starts the rooms graph at its start destination, and the view model is
                // told only after the swap.
                if (DateParser.orFalse(mainViewModel.roomsAccess.value?.data)) {
                    navController.setGraph(R.navigation.rooms_navigation_graph)
                    mainViewModel.onRoomsNavigated()
                } else if (!DateParser.orFalse(mainViewModel.roomsAccess.value?.data)) {
                    navigateToSection(
                        this,
                        ClassSectionType.LOGIN
                    )
                }
            } else {
                // Leaving rooms mode resets the selected class to EMPTY_CLASS_STATE before any
                // section is re-selected.
                mainViewModel.classesRepository.selectedClassState.value = ClassesRepository.EMPTY_CLASS_STATE
                val sectionsRepository = mainViewModel.sectionsRepository
                // Only an id above ECN_HOME_NBR is cycled; for example with id 42 the repository
                // selects -1 and then restores 42, so the selection passes through another value
                // before returning to 42.
                if (sectionsRepository.selectionState.value.selectedSectionId > ECN_HOME_NBR) {
                    val previousSectionId = sectionsRepository.selectionState.value.selectedSectionId
                    sectionsRepository.selectSection(
                        ECN_ZERO_LONG_VALUE
                    )
                    // Restores the id that was selected before selectSection(-1).
                    sectionsRepository.restoreSection(previousSectionId)
                }
                val studentSectionEvent = mainViewModel.selectedSection.value

                // take() consumes the pending section event; when it yields a section that section
                // drives navigation, otherwise the current destination decides what to re-select.
                studentSectionEvent?.take()?.let {
                    selectSection(it.type)
                } ?: run {
                    if (navController.graph.id != R.navigation.media_navigation_graph) {
                        navController.setGraph(R.navigation.media_navigation_graph)
                    }
                    // Only home, empty and combined-feed destinations are re-selected, with empty
                    // mapped to HOME; any other destination is left unchanged.
                    when (navController.currentDestination?.id) {
                        R.id.homeFragment -> selectSection(
                            SectionType.HOME
                        )
                        R.id.emptyFragment -> selectSection(
                            SectionType.HOME
                        )
                        R.id.combinedFeedFragment -> selectSection(
                            SectionType.COMBINED_FEED
                        )
                    }
                }
            }
        }

        mainViewModel.headerState.observe(this, ActivityDataObserver(this, 0))

        binding.roomsMenuBadgeView.visibility =
            if (mainViewModel.showRoomsBadge.value == true) View.VISIBLE else View.GONE

        mainViewModel.roomsNavigation.observe(this, MainActivityNotificationObserver(this, 1))

        navViewModel.navigationState.observe(this, NavigationStateObserver(3, this))

        navController.addOnDestinationChangedListener(MainActivityDestinationListener(this))

        // Collection is bound to STARTED, so it stops when the activity stops and restarts from
        // the flow on the next start.
        lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModel.syncState.collect {
                    Logger.debug(it.toString())
                    when (it) {
                        // Loading only shows the loading view; it is hidden again by ReadyState
                        // and ErrorState.
                        LoadingStatus.LoadingState -> {
                            binding.loadingView.visibility = View.VISIBLE
                        }
                        // EmptyState shows the overlay but leaves the loading view as it was.
                        LoadingStatus.EmptyState -> {
                            binding.overlayView.visibility = View.VISIBLE
                        }
                        LoadingStatus.ReadyState -> {
                            binding.loadingView.visibility = View.GONE
                            binding.overlayView.visibility = View.GONE
                        }
                        LoadingStatus.ErrorState -> {
                            binding.loadingView.visibility = View.GONE
                            binding.overlayView.visibility = View.GONE
                        }
                    }
                }
            }
        }

        mainViewModel.alertEvent.observe(this, ErrorEventObserver(2, this))

        mainViewModel.progressEvent.observe(this, LoadingEventObserver(2, this))

        // EventObserver delivers each selected-section event once, and selectSection maps it to a
        // destination.
        mainViewModel.selectedSection.observe(
            this,
            EventObserver { section: Section ->
                selectSection(
                    section.type
                )
            }
        )

        mainViewModel.selectedClassMenu.observe(
            this,
            EventObserver { classSectionMenu: ClassSectionMenuUI ->
                var sectionType: ClassSectionType? = classSectionMenu.type
                // Access counts only for a StateSuccess; data carried by any other state is
                // ignored and treated as no access.
                val hasRoomsAccess = mainViewModel.roomsAccess.value
                    ?.takeIf { it is State.StateSuccess }
                    ?.data

                // Without confirmed access the user is sent to the login section.
                if (!DateParser.orFalse(hasRoomsAccess)) {
                    sectionType = null
                }
                // A menu entry whose type is null also ends up at LOGIN.
                navigateToSection(
                    this,
                    sectionType ?: ClassSectionType.LOGIN
                )
            }
        )

        mainViewModel.menuState.observe(this, ActivityDataObserver(this, 1))

        mainViewModel.accountState.observe(this, ActivityEventObserver(this, 1))

        mainViewModel.organizationState.observe(this, ActivityStateObserver(this, 1))

        mainViewModel.sectionsList.observe(this, ActivityListObserver(0, this))

        mainViewModel.messageEvent.observe(this, ActivityEventObserver(this, 0))

        mainViewModel.profileState.observe(this, ActivityStateObserver(this, 0))

        binding.menuButton.setOnClickListener(MenuClickListener(1, this))

        mainViewModel.classSectionMenuRequest.observe(this, app.main.EventObserver(0, this))

        mainViewModel.termsState.observe(this, app.main.FragmentDataObserver(this, 0))

        mainViewModel.roomsAccess.observe(this, ActivityStateObserver(this, 2))

        mainViewModel.roomsState.observe(this, MainActivityNotificationObserver(this, 0))

        mainViewModel.deviceIdRequest.observe(this, ActivityEventObserver(this, 2))

        // badgeFlow is converted to LiveData so it is observed under the same lifecycle rules as
        // the other sources.
        mainViewModel.badgeFlow.asLiveData().observe(this, FlowDataObserver(1, this))

        mainViewModel.isRoomEnabled.observe(this, ActivityFlagObserver(0, this))
    }

    /**
     * Maps a class section to its nested graph id. Unsupported types show a short toast and fall
     * back to streams_fragment. When the current graph has no node with the id, the media graph is
     * installed first, and navigateTo performs the move.
     */
    private fun navigateToSection(
        context: Context,
        sectionType: ClassSectionType
    ) {
        val graphResId = when (sectionType) {
            ClassSectionType.MESSAGES -> R.id.messages_nav_graph
            ClassSectionType.CLASSWORK -> R.id.classwork_list_nav_graph
            ClassSectionType.DOCUMENTS -> R.id.documents_nav_graph
            ClassSectionType.STREAMS -> R.id.streams_nav_graph
            ClassSectionType.CLASS_INFO -> R.id.class_info_nav_graph
            ClassSectionType.LOGIN -> R.id.login_nav_graph
            ClassSectionType.BEHAVIOR -> R.id.behavior_nav_graph
            else -> {
                val message = String.format(context.getString(R.string.section_not_supported))
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                R.id.streams_fragment
            }
        }
        if (navController.graph.findNode(graphResId, true) == null) {
            navController.setGraph(R.navigation.media_navigation_graph)
        }
        navigateTo(
            graphResId
        )
    }

    /**
     * Adds an overlay fragment to the activity's own container, tagged with its class's simple
     * name. A second fragment of the same class is ignored while the first is still attached. The
     * overlay named by currentFragmentTag is hidden rather than removed, and the new tag is stored
     * in fragmentTag.
     */
    fun showFragment(fragment: BaseFragment<*>) {
        val tag = fragment.javaClass.simpleName
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            return
        }

        val t = supportFragmentManager.beginTransaction()
        // The lookup runs only when currentFragmentTag holds a tag of length above zero; a null or
        // empty tag skips hiding.
        if (DateParser.orFalse(
                mainViewModel.currentFragmentTag.value?.length?.let {
                    it > 0
                }
            )
        ) {
            supportFragmentManager.findFragmentByTag(mainViewModel.currentFragmentTag.value)?.let {
                t.hide(it)
            }
        }

        t.add(R.id.fl_main_activity_fragments_container, fragment, tag)
        // commit schedules the transaction rather than running it at once, so the fragment may not
        // be findable by tag immediately after this call.
        t.commit()

        mainViewModel.fragmentTag.value = tag
    }

    /**
     * Returns true only when a current overlay was removed; the tag is then cleared so a second
     * call returns false.
     */
    fun popTopFragment(): Boolean {
        supportFragmentManager.findFragmentByTag(mainViewModel.currentFragmentTag.value)?.let {
            val t = supportFragmentManager.beginTransaction()
            t.remove(it)
            t.commit()
            mainViewModel.fragmentTag.value = ""
            return true
        }
        return false
    }

    /**
     * Navigates only when a current destination exists, the id passes DateParser.isPositive and it
     * differs from the current destination; for example, passing the current destination's id does
     * nothing. The stack is first popped to main_navigation_graph, keeping it, and the options pop
     * that graph as well and launch single top. The target therefore replaces the previous section
     * instead of stacking on it.
     */
    fun navigateTo(destination: Int) {
        navController.currentDestination?.let {
            if (DateParser.isPositive(destination) &&
                it.id != destination
            ) {
                navController.popBackStack(R.id.main_navigation_graph, false)
                navController.navigate(
                    destination,
                    pendingNavArgs,
                    NavOptions.Builder()
                        .setLaunchSingleTop(true)
                        .setPopUpTo(R.id.main_navigation_graph, true)
                        .build(),
                    null
                )
            }
        }
    }

    /**
     * Does nothing when notifications are already allowed. Otherwise the first lambda shows an
     * instructions dialog that includes the school name and opens settings for the given
     * permission through OpenSettingsCallback, while grant and denial go to the shared callback
     * objects.
     */
    fun checkPushPermissions() {
        if (!areNotificationsAllowed(NotificationManagerCompat.from(this))) {
            permissionsManager.requestPermission(
                this,
                { permission: String ->
                    InstructionsDialog.show(
                        getString(R.string.settings_push_notifications),
                        supportFragmentManager,
                        getString(
                            R.string.settings_push_notifications
                        ),
                        getString(
                            R.string.notifications_dialog,
                            mainViewModel.schoolName.value
                        ),
                        R.string.open_phone_settings,
                        R.string.cancel,
                        OpenSettingsCallback(this, permission)
                    )
                },
                PermissionGrantedCallback,
                PermissionDeniedCallback
            )
        }
    }

    /**
     * Maps a school section to a destination, nested graph or global action id; FORMS goes to
     * documents_nav_graph, LEGACY_FORMS to forms_nav_graph and SUBMITTABLE_FORMS to a global
     * action. After navigating, any overlay added by showFragment is closed.
     */
    fun selectSection(section: SectionType) {

        val graphResId = when (section) {
            SectionType.HOME -> R.id.homeFragment
            SectionType.NEWS_FEED -> R.id.liveFeedFragment
            SectionType.NEWS -> R.id.news_nav_graph
            SectionType.COMBINED_FEED -> R.id.combinedFeedFragment
            SectionType.EVENTS -> R.id.events_nav_graph
            SectionType.ATHLETICS -> R.id.athletics_nav_graph
            SectionType.STAFF -> R.id.staff_nav_graph
            SectionType.DINING -> R.id.dining_nav_graph
            SectionType.NOTIFICATIONS -> R.id.notifications_nav_graph
            SectionType.FORMS -> R.id.documents_nav_graph
            SectionType.PAGES -> R.id.pages_nav_graph
            SectionType.LEGACY_FORMS -> R.id.forms_nav_graph
            SectionType.SUBMITTABLE_FORMS -> R.id.action_global_forms_v2_nav_graph
            else -> {
                // Unsupported sections fall back to the home screen.
                val message = getString(R.string.section_not_supported)
                binding.root.showMessage(
                    message,
                    true
                )
                R.id.homeFragment
            }
        }
        // Covers targets missing from the active graph, such as when a school section is chosen
        // while the rooms graph is installed.
        if (navController.graph.findNode(graphResId, true) == null) {
            navController.setGraph(R.navigation.media_navigation_graph)
        }
        navigateTo(
            graphResId
        )
        popTopFragment()
    }

    /**
     * Acts only on PERMISSION_REQUEST_CODE (4098) when notifications are now allowed and rooms
     * access is confirmed. In that case the push token is registered for the rooms token URL, the
     * selected class, class list and per-teacher cache are cleared, and the device is registered.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PERMISSION_REQUEST_CODE &&
            areNotificationsAllowed(
                NotificationManagerCompat.from(applicationContext)
            ) && DateParser.orFalse(
                mainViewModel.roomsAccess.value?.data
            )
        ) {
            with(mainViewModel) {
                accountRepository.registerPushToken(accountRepository.roomsTokenUrl.value, accountRepository.getPushToken())
                classesRepository.selectedClassState.value = ClassesRepository.EMPTY_CLASS_STATE
                classesRepository.classesState.value = emptyList()
                classesRepository.classesByTeacherCache.clear()
                deviceRegistration.register()
            }
        }
    }

    /**
     * Checked in order: the terms screen reports an error state instead of going back, and a
     * logged-in user on login gets the default behaviour. A logged-out user on login or streams
     * pops an overlay or else finishes. In every other case an overlay is popped first, then the
     * current fragment may block the back press through BackNavigationHandler, and a root
     * destination other than home, combined feed or streams is redirected to a section instead of
     * exiting.
     */
    override fun onBackPressed() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.main_nav_host)
        // Only the first child fragment of the nav host is checked for BackNavigationHandler.
        val currentFragment = navHostFragment?.childFragmentManager?.fragments?.firstOrNull()

        if (navController.currentDestination?.id == R.id.termsOfUseFragment) {
            // Marks the terms load as failed with errorCode -1; the destination itself is not
            // popped here.
            mainViewModel.accountRepository.loadingTerms.value = State.StateError(true, errorCode = -1)
        } else if (navController.currentDestination?.id == R.id.loginFragment &&
            DateParser.orFalse(mainViewModel.isLoggedIn.value)
        ) {
            super.onBackPressed()
        } else {
            if ((
                    navController.currentDestination?.id == R.id.loginFragment ||
                        navController.currentDestination?.id == R.id.streams_fragment
                    ) &&
                !DateParser.orFalse(mainViewModel.isLoggedIn.value)
            ) {
                if (!popTopFragment()) {
                    finish()
                }
                return
            }

            // popTopFragment runs first, so a back press that closes an overlay never reaches the
            // fragment check or the navigation controller.
            if (!popTopFragment() &&
                (currentFragment !is BackNavigationHandler || currentFragment.shouldNavigateBack())
            ) {
                // No previous entry means the current destination is the root of the stack, so
                // default back handling would leave the activity.
                if (navController.previousBackStackEntry == null &&
                    navController.currentDestination?.id != R.id.homeFragment &&
                    navController.currentDestination?.id != R.id.combinedFeedFragment &&
                    navController.currentDestination?.id != R.id.streams_fragment
                ) {
                    val viewModel = mainViewModel
                    if (viewModel.sectionsRepository.sectionsState.value.isHomeEnabled) {
                        val mainSectionNavigation = viewModel.sectionsRepository
                        // first throws NoSuchElementException if isHomeEnabled is true but the
                        // list holds no HOME section.
                        val homeSection = mainSectionNavigation.sectionsState.value.sections.first { section ->
                            section.type == SectionType.HOME
                        }
                        mainSectionNavigation.selectSection(homeSection.id)
                        return
                    }

                    val mainSectionNavigation = viewModel.sectionsRepository
                    val combinedFeedSection =
                        mainSectionNavigation.sectionsState.value.sections.firstOrNull { section ->
                            section.type == SectionType.COMBINED_FEED
                        }

                    // Prefers the combined feed and otherwise uses the first section in the list;
                    // an empty list makes first() throw.
                    mainSectionNavigation.selectSection(
                        combinedFeedSection?.id
                            ?: mainSectionNavigation.sectionsState.value.sections.first().id
                    )
                    return
                }
                super.onBackPressed()
            }
        }
    }

    /** Shows the loading view over the screen while the start's data load. */
    fun startLoadingAnimation() {
        binding.loadingOverlay.visibility = View.VISIBLE
        binding.loadingView.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Cancels the badges subscription before the base class tears down the activity.
        badgesNotifier.subscription.cancel()
        super.onDestroy()
    }

    companion object {
        /**
         * Intent extra keys read in onAfterInit.
         */
        private const val OPEN_NOTIFICATIONS_FLAG = "open_notifications_section"

        private const val DEEPLINK_TYPE_KEY = "content_type"

        private const val DEEPLINK_PATH_KEY = "content"

        /**
         * Default notification section id, and the lower bound a selected section id must exceed
         * to be cycled when rooms mode is switched off.
         */
        private const val ECN_HOME_NBR = 0L

        /**
         * Passed to selectSection to move the selection off its current id before restoreSection
         * puts it back.
         */
        private const val ECN_ZERO_LONG_VALUE = -1L

        private const val PERMISSION_REQUEST_CODE = 4098

        /** The first index; the merged observers read it as the activity's own constant. */
        const val ZERO_INDEX = 0
    }
}
