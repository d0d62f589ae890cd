/*
 * After each edit, shows the typed length over the question's character limit in a label.
 */
package app.questions

import android.text.Editable
import android.text.TextWatcher
import app.quiz.QuestionUI
import com.google.android.material.textview.MaterialTextView

class TextFieldWatcher(
    private val textView: MaterialTextView,
    private val item: QuestionUI.QuestionTextUI
) : TextWatcher
{
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    override fun afterTextChanged(editable: Editable?) {

        // For example, "hello" with a limit of 200 shows "5/200", and a null editable counts as
        // length 0.
        textView.text = "${(editable?.toString() ?: "").length}/${item.charLimit}"
    }
}
