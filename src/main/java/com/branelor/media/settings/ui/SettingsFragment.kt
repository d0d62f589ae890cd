/*
 * Settings screen bound to SettingsViewModel. The groups adapter forwards each switch change to
 * setGroupEnabled. initViews feeds it the full list from groups and the enabled subset from
 * filteredGroups, so every switch shows both which group it is and its state. The other rows only
 * get click listeners. The permission launcher is registered as a field initializer, since result
 * launchers must be registered before the fragment is created, and it shows the group list only
 * when the permission is granted.
 */
package com.branelor.media.settings.ui

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.attachments.ButtonClickListener
import app.attachments.ClickHandler
import app.di3.ClickHandler as LinkClickHandler
import app.ui.events.ClickHandler as AccountClickHandler
import app.helpers.BaseViewModelFragment
import app.media.settings.PushGroupsAdapter
import app.media.settings.SettingsViewModel
import app.schools.menu.ClickDispatcher
import app.settingsbinding.SettingsBinding
import com.branelor.agwsria.R
import filters.UiObserver

/**
 * Settings: the push-notification groups of the user's schools, each switched on or off here,
 * the user's school, the app's language, links to the privacy policy and terms of use, and sign-out.
 */
class SettingsFragment : BaseViewModelFragment<SettingsBinding>() {

    override val viewModel: SettingsViewModel by viewModels { viewModelFactory }

    val settingsViewModel: SettingsViewModel
        get() = viewModel

    /** Set by the injector; kept for the screen's saved state. */
    @JvmField
    var stateHolder: Any? = null

    /** The app's version name, shown at the bottom; set by the injector. */
    @JvmField
    var versionName: String? = null

    lateinit var groupsAdapter: PushGroupsAdapter

    /** Asks for the notification permission (API 33+); the groups list follows the answer. */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (view != null) binding.groupsList.isVisible = granted
        }

    override fun getLayoutId(): Int = R.layout.settings_fragment

    override fun onFragmentCreated() {
        // Made once per fragment instance, before any view exists. It outlives view recreation,
        // and initViews sets it on the new list each time.
        groupsAdapter = PushGroupsAdapter { group, enabled -> viewModel.setGroupEnabled(group, enabled) }
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun initViews() {
        // A null version name shows as empty text.
        binding.versionText.text = versionName.orEmpty()
        binding.groupsList.adapter = groupsAdapter
        binding.toolbar.setNavigationOnClickListener(ButtonClickListener(5, this))
        binding.privacyPolicy.setOnClickListener(ClickHandler(4, this))
        binding.termsOfUse.setOnClickListener(LinkClickHandler(7, this))
        binding.signOut.setOnClickListener(AccountClickHandler(5, this))
        // "My schools": picks the school whose sections the school side shows.
        binding.root.findViewById<View>(R.id.my_schools).setOnClickListener(ClickDispatcher(5, this))
        viewModel.groups.observe(viewLifecycleOwner) { groupsAdapter.submitList(it) }
        // filteredGroups has two observers: UiObserver gets each emission, and so does the lambda
        // below that stores it as the adapter's enabled set.
        viewModel.filteredGroups.observe(viewLifecycleOwner, UiObserver(13, this))
        viewModel.filteredGroups.observe(viewLifecycleOwner) { groupsAdapter.enabledGroups = it }
        // The group switches send this device's push registration id, which schoolIdLiveData holds
        // only while it is observed.
        viewModel.schoolIdLiveData.observe(viewLifecycleOwner) { }
    }

    companion object {
        const val initialTab = 0
    }
}
