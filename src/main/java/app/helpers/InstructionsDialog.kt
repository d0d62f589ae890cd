/*
 * Shows a frameless, non-cancelable instructions dialog with a title, a scrollable message, a
 * confirm button and an optional action button. The companion's show sets texts and callbacks on a
 * new instance, then hands it to the fragment manager under a tag. onCreateView later reads those
 * in-memory fields to fill the inflated layout.
 */
package app.helpers

import android.app.Dialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.extensions.or
import app.extensions.orTrue
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.InstructionsDialogBinding

class InstructionsDialog : DialogFragment() {

    companion object {

        /**
         * The default tag comes from the companion's class, so callers that pass no name share one
         * tag. A new dialog is created only when the chain below ends true; an already added
         * fragment under that tag makes isAdded.not() false, so no duplicate is shown.
         */
        fun show(
            name: String = javaClass.simpleName,
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            @StringRes actionTextRes: Int? = null,
            @StringRes confirmTextRes: Int? = null,
            onActionPressed: () -> Unit = ActionNoOp,
            onCancelPressed: () -> Unit = CancelNoOp
        ) = fragmentManager.findFragmentByTag(name)?.isAdded?.not().orTrue().run {

            if (this) {

                val inboxDialog = InstructionsDialog()
                inboxDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogTheme)
                inboxDialog.onCancelPressed = onCancelPressed
                inboxDialog.onActionPressed = onActionPressed
                inboxDialog.title = title
                inboxDialog.message = message
                inboxDialog.confirmTextRes = confirmTextRes.or(R.string.got_it)
                inboxDialog.actionTextRes = actionTextRes

                // Back presses and outside touches do not close it, so only the two buttons
                // dismiss the dialog.
                inboxDialog.isCancelable = false
                inboxDialog.show(fragmentManager, name)

            }
        }
    }

    private lateinit var binding: InstructionsDialogBinding

    private var title: String? = null
    private var message: String? = null
    private var actionTextRes: Int? = null
    /**
     * show always overwrites this, using the got_it string when the caller passes no resource.
     */
    private var confirmTextRes: Int = R.string.got_it

    private var onActionPressed: () -> Unit = { }
    private var onCancelPressed: () -> Unit = { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog recreated by the system has lost its texts and actions, so it closes itself.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = InstructionsDialogBinding.inflate(inflater, container, false)
        binding.title.text = title.orEmpty()
        binding.cancelButton.setText(confirmTextRes)

        binding.actionButton.apply {
            // A null action resource hides the action button; otherwise its text is set first and
            // the button is made visible.
            visibility = actionTextRes?.let {
                setText(it)
                View.VISIBLE
            } ?: View.GONE
        }
        binding.message.text = message.orEmpty()
        binding.message.movementMethod = ScrollingMovementMethod()
        // The dialog is not cancelable, so each button closes it after its action.
        binding.cancelButton.setOnClickListener { onCancelPressed(); dismiss() }
        binding.actionButton.setOnClickListener { onActionPressed(); dismiss() }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The window background is made transparent so that only the inflated layout is drawn.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

}
