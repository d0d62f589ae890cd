package app.questions

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.branelor.agwsria.R

/**
 * Asks to confirm submitting the assessment, saying how many of its questions are answered;
 * submitting runs [onSubmit]. The counts and the callback are constructor arguments, so a fragment
 * recreated by the system cannot receive them again: that one gets the defaults and closes itself.
 */
class SubmitConfirmDialog(
    private val answeredQuestionsCount: Int = 0,
    private val totalQuestionCount: Int = 0,
    private val onSubmit: () -> Unit = {}
) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.submit_assessment_title)
            .setMessage(getString(R.string.submit_assessment_message, answeredQuestionsCount, totalQuestionCount))
            .setPositiveButton(R.string.submit) { _, _ -> onSubmit() }
            .setNegativeButton(R.string.cancel, null)
            .create()
}
