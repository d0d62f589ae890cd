/*
 * Serves as one LiveData Observer for many screens. The kind value picks a branch, and each branch
 * casts target to the screen it expects and value to that screen's data type, then updates views
 * or forwards the value. If kind, target and value don't match, the cast throws a
 * ClassCastException. Any kind outside 0 to 15 falls to the last branch, which treats target as a
 * ReportMessageFragment. Branches 8 and 10 follow the same flow: store the chosen filter id,
 * refresh the paged source, then restyle the toolbar filter button.
 */
package filters

import android.graphics.drawable.AnimatedVectorDrawable
import android.util.Base64
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.attachments.AttachmentsBottomSheetDialog
import app.model.AnswerItem
import com.branelor.agwsria.R
import com.branelor.app.home.combined.ui.CombinedFeedFragment
import com.branelor.app.main.activity.MainActivity
import com.branelor.auth.login.ui.LoginFragment
import com.branelor.image_editor.ImageEditorActivity
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.athletics.ui.AthleticsFragment
import com.branelor.media.dining.ui.DiningFragment
import com.branelor.media.forms.ui.FormsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.notifications.ui.NotificationsFragment
import com.branelor.media.pages.ui.PagesFragment
import com.branelor.media.settings.ui.SettingsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadAttachmentsFragment
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment
import com.branelor.rooms.message_thread.ui.ReportMessageFragment
import app.helpers.InstructionsDialog
import app.helpers.hideKeyboard
import app.helpers.AppHelpers.resolveThemeColor
import app.helpers.showTextSnackbar
import app.media.download.PagesDownloadListener
import app.forms.ui.IconAnimationCallback
import app.imageedit.ImageEdit
import app.rooms.messages.ActionReportMessageFragmentToMessagesThreadFragment
import app.rooms.messages.MessagesThreadViewModel
import pages.PageContent
import app.core.State
import app.core.DateParser

/**
 * The kind is fixed at construction, so an instance runs the same branch for every change it
 * observes.
 */
class UiObserver(
    val kind: Int,
    val target: Any,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // The value is cast without a prior check, so branches that cast to a non-null type such
        // as Boolean need a non-null value.
        when (kind) {
            0 -> {
                val dialog = target as FiltersDialog
                (value as Long?)?.let {
                    dialog.onFilterSelected(it)
                } ?: run {
                    dialog.onNoFilterSelected()
                }
                dialog.dismiss()
            }

            1 -> {
                val fragment = target as CombinedFeedFragment
                // The rows land after the load state showed: list or empty view is chosen again then.
                fragment.adapter.submitList(value as androidx.paging.PagedList<app.feed.model.FeedItem>) {
                    // A new FilterStateObserver of kind 1 is built just for this call and fed the
                    // current network state.
                    FilterStateObserver(1, fragment).onChanged(fragment.viewModel.networkState.value)
                }
                // This scroll runs right away and does not wait for the submitList callback above.
                fragment.binding.recyclerView.scrollToPosition(0)
            }

            2 -> {
                val activity = target as MainActivity
                val shouldShow = value as Boolean
                if (shouldShow) {
                    // post defers the animation to a later turn of the view's message queue
                    // instead of starting it inside this callback.
                    activity.binding.loadingView.post { activity.startLoadingAnimation() }
                } else {
                    activity.binding.loadingView.visibility = View.GONE
                    activity.binding.loadingOverlay.visibility = View.GONE
                    val preferences = activity.getMainViewModel().preferences
                    // The key defaults to false when absent, so the welcome-back dialog shows
                    // after each load ends until markWelcomeBackSeen records it.
                    val welcomeBackSeen = preferences.sharedPreferences.getBoolean("welcome_back_seen", false)
                    if (!welcomeBackSeen) {
                        val title = activity.getString(R.string.welcome_back)
                        val fm = activity.supportFragmentManager
                        // The title string is reused as the fragment tag.
                        val tag = activity.getString(R.string.welcome_back)
                        // If displayName has no value yet, an empty string fills the placeholder.
                        val message =
                            activity.getString(
                                R.string.we_ve_updated_the_look,
                                activity.getMainViewModel().displayName.value.orEmpty()
                            )
                        // The seen flag is set only inside the callback given to
                        // InstructionsDialog.show, not at the moment the dialog is shown.
                        InstructionsDialog.show(title, fm, tag, message) {
                            activity.getMainViewModel().preferences.markWelcomeBackSeen()
                        }
                    }
                }
            }

            3 -> {
                val showCloseConfirmation = value as Boolean
                val dialog = target as AttachmentsBottomSheetDialog
                // True disables the button and false enables it.
                dialog.binding.actionButton.isEnabled = showCloseConfirmation.not()
            }

            4 -> {
                val fragment = target as LoginFragment
                // Any value (the loading flag or an error message) closes the keyboard.
                value?.let {
                    val view = fragment.binding.root
                    view.hideKeyboard(null)
                }
            }

            5 -> {
                val image = value as ImageEdit
                val activity = target as ImageEditorActivity
                activity.onImageEdited(image)
            }

            6 -> {
                val isAuthorized = value as Boolean
                val fragment = target as DocumentsFragment
                // The offline flag is the opposite of authorization: true here sets mutableEnabled
                // to false.
                fragment.offlineViewModel.mutableEnabled.value = !isAuthorized
                // The details item changes only while the shared flag reads true through
                // DateParser.isTrue. Otherwise it keeps its previous visibility.
                if (DateParser.isTrue(fragment.offlineViewModel.sharedEnabledFlow.value)) {
                    fragment.binding.toolbar.menu.findItem(R.id.menu_view_details).isVisible = isAuthorized
                }
            }

            7 -> {
                val list = value as androidx.paging.PagedList<*>
                val athleticsFragment = target as AthleticsFragment
                // Because of type erasure, this cast checks only that the value is a PagedList,
                // not the element type.
                @Suppress("UNCHECKED_CAST")
                athleticsFragment.adapter.submitList(list as androidx.paging.PagedList<app.athletics.domain.AthleticsGame>)
            }

            8 -> {
                val selected = value as AnswerItem?
                val fragment = target as DiningFragment
                val viewModel = fragment.getDiningViewModel()
                val selectedId = selected?.id
                val dataSourceFactory = viewModel.dataSourceFactory
                // The id is written only when it changes, but refresh runs every time, so picking
                // the same item again still reloads the list.
                if (selectedId != dataSourceFactory.selectedItemId) {
                    dataSourceFactory.selectedItemId = selectedId
                }
                dataSourceFactory.refresh()

                // The filter button is looked up inside the toolbar's first child. If it isn't
                // found, the background step is skipped and only the tint below applies.
                val menuFilterFromBinding =
                    fragment.binding.toolbar.getChildAt(0).findViewById<View>(R.id.menu_filter)
                if (menuFilterFromBinding != null) {
                    menuFilterFromBinding.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    // An alpha of 25 out of 255 leaves the circle faint when no filter is active.
                    // A selection makes it fully opaque.
                    menuFilterFromBinding.background.alpha =
                        if (selected == null) 25 else 255
                }

                // The tint follows the same choice, colorPrimary on the faint circle and
                // colorOnPrimary on the solid one. Nothing is tinted if the item has no icon.
                fragment.binding.toolbar.menu.findItem(R.id.menu_filter).icon?.setTint(
                    resolveThemeColor(
                        fragment.requireContext(),
                        if (selected == null) R.attr.colorPrimary else R.attr.colorOnPrimary
                    )
                )
            }

            9 -> {
                val formsFragment = target as FormsFragment
                // Only the loading state changes the button. Every other state, null included,
                // leaves it as it is.
                when (value as State<*>?) {
                    is State.StateLoading -> {
                        formsFragment.binding.submitButton.text =
                            formsFragment.resources.getString(R.string.sending)
                        val colorFilterFromMenu = ContextCompat.getColorStateList(
                            formsFragment.requireContext(),
                            R.color.colorPrimary
                        )

                        formsFragment.binding.submitButton.backgroundTintList = colorFilterFromMenu
                        formsFragment.binding.submitButton.icon = ResourcesCompat.getDrawable(
                            formsFragment.resources,
                            R.drawable.avd_three_dots_loading_ic,
                            null
                        )

                        // The cast depends on the drawable set just above being an
                        // AnimatedVectorDrawable.
                        val avd =
                            formsFragment.binding.submitButton.icon as AnimatedVectorDrawable
                        avd.apply {
                            // The callback is registered before start() so it is in place for the
                            // first run of the animation.
                            registerAnimationCallback(
                                IconAnimationCallback(
                                    formsFragment,
                                    avd
                                )
                            )
                        }.start()
                    }

                    else -> {
                    }
                }

            }

            10 -> {
                // This branch mirrors branch 8 for news, using selectedGroupId and the
                // news_menu_filter item.
                val selected = value as AnswerItem?
                val fragment = target as NewsFragment
                val viewModel = fragment.getNewsViewModel()
                val selectedId = selected?.id
                val dataSourceFactory = viewModel.dataSourceFactory
                if (selectedId != dataSourceFactory.selectedGroupId) {
                    dataSourceFactory.selectedGroupId = selectedId
                }
                dataSourceFactory.refresh()

                val menuFilterFromBinding =
                    fragment.binding.toolbar.getChildAt(0).findViewById<View>(R.id.news_menu_filter)
                if (menuFilterFromBinding != null) {
                    menuFilterFromBinding.setBackgroundResource(R.drawable.circle_menu_item_primary)
                    menuFilterFromBinding.background.alpha =
                        if (selected == null) 25 else 255
                }

                fragment.binding.toolbar.menu.findItem(R.id.news_menu_filter).icon?.setTint(
                    resolveThemeColor(
                        fragment.requireContext(),
                        if (selected == null) R.attr.colorPrimary else R.attr.colorOnPrimary
                    )
                )
            }

            11 -> {
                val list = value as androidx.paging.PagedList<*>
                val notificationsFragment = target as NotificationsFragment
                // Unlike branch 7, this branch makes no cast to an element type.
                notificationsFragment.adapter.submitList(list)
            }

            12 -> {
                val pageContent = value as PageContent
                val fragment = target as PagesFragment
                // For example, content that starts with http and contains neither href="http nor
                // src="http is loaded as a URL. HTML text, or http text holding such attributes,
                // is rendered as data.
                val content = pageContent.content()
                // A plain URL is loaded directly; any other content is rendered as inline HTML
                if (content.startsWith("http") && !content.contains("href=\"http")
                    && !content.contains("src=\"http")
                ) {
                    // Third-party cookies, mixed content and width fitting are enabled only on the
                    // URL path.
                    CookieManager.getInstance()
                        .setAcceptThirdPartyCookies(fragment.binding.webView, true)
                    fragment.binding.webView.settings.mixedContentMode =
                        WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    fragment.binding.webView.settings.loadWithOverviewMode = true
                    fragment.binding.webView.settings.useWideViewPort = true
                    fragment.binding.webView.refreshDrawableState()
                    fragment.binding.webView.loadUrl(content)
                    // Downloads started from this page go through a listener that is given the
                    // page's URL.
                    val listener = PagesDownloadListener(
                        fragment,
                        content
                    )
                    fragment.binding.webView.setDownloadListener(listener)
                } else {
                    // The HTML path turns both fitting settings off, resetting what an earlier URL
                    // load may have left on.
                    fragment.binding.webView.settings.loadWithOverviewMode = false
                    fragment.binding.webView.settings.useWideViewPort = false
                    // Kotlin's toByteArray defaults to UTF-8, which matches the charset declared
                    // below.
                    val html = content.toByteArray()
                    // The HTML is base64-encoded so loadData does not read characters such as # or
                    // % as URL syntax. NO_PADDING drops the trailing = signs.
                    val base64 = Base64.encodeToString(html, Base64.NO_PADDING)
                    fragment.binding.webView.loadData(
                        base64, "text/html; charset=utf-8", "base64"
                    )
                }
                // History is cleared after the load starts on both paths.
                fragment.binding.webView.clearHistory()
            }

            13 -> {
                val fragment = target as SettingsFragment
                // The list size both picks the plural form and fills its placeholder, so a list of
                // 1 gives the singular text.
                val size = (value as List<*>).size
                fragment.binding.groupCountText.text = fragment
                    .resources
                    .getQuantityString(R.plurals.group_count, size, size)
            }

            14 -> {
                val list = value as androidx.paging.PagedList<*>
                val attachments = target as MessagesThreadAttachmentsFragment
                attachments.adapter.submitList(list)
            }

            15 -> {
                val threadFragment = target as MessagesThreadFragment
                @Suppress("UNCHECKED_CAST")
                val images = value as List<Nothing>
                val senderCenterBox = threadFragment.binding.senderBox
                senderCenterBox.setImages(images)
            }

            else -> {
                // Every kind not handled above reaches this branch.
                val fragment = target as ReportMessageFragment
                // A null value, or any result other than the two below, does nothing.
                val resultEnum = value as MessagesThreadViewModel.ReportResult?
                when (resultEnum) {
                    MessagesThreadViewModel.ReportResult.ReportSuccessful -> {
                        // On success, this navigates back to the thread from the nav args, passing
                        // true.
                        val action =
                            ActionReportMessageFragmentToMessagesThreadFragment(
                                fragment.getNavArgs().thread,
                                true
                            )
                        fragment.getViewModel().navigateTo(action)
                    }

                    MessagesThreadViewModel.ReportResult.ReportError -> {
                        fragment.binding.root.showTextSnackbar(
                            fragment.getString(R.string.flag_message_error),
                            true,
                            12
                        )
                    }

                    else -> {
                    }
                }
            }
        }
    }
}
