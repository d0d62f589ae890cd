/*
 * Builds a form inside one ConstraintLayout by creating labels, text fields, radio buttons and
 * icon rows in code and stacking each new view under the one added before it. Views take their id
 * from the container's child count at creation, and each placement clones the shared ConstraintSet
 * from the container, adds connections and applies it back. Text fields are recorded in entries
 * with their field name, and the calendar taken at construction seeds the date dialog that
 * ClickHandler opens.
 */
package app.forms.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.form.FieldInput
import app.helpers.AppHelpers
import app.ui.widgets.CheckableRadioButton
import com.branelor.agwsria.R
import com.branelor.media.forms.provider.repository.api.models.FormField
import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar

class FormLayoutBuilder(
    val context: Context,
    @JvmField
    val container: ConstraintLayout,
    val fontColor: String
) {
    /**
     * Spacing values are converted from dp to pixels once, when the builder is created.
     */
    val spaceXs = AppHelpers.dpToPx(4)
    val spaceS = AppHelpers.dpToPx(8)
    val spaceM = AppHelpers.dpToPx(12)
    val spaceL = AppHelpers.dpToPx(18)
    val spaceXl = AppHelpers.dpToPx(24)
    val spaceXxl = AppHelpers.dpToPx(48)
    val calendar: Calendar = Calendar.getInstance()
    val constraints: ConstraintSet = ConstraintSet()
    /**
     * Holds one FieldInput per addTextField call, in insertion order; labels, radio buttons and
     * icons are not recorded.
     */
    val entries: ArrayList<FieldInput> = ArrayList()

    init {
        val resources = context.resources
        // The color list is created but never stored.
        ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
            intArrayOf(
                resources.getColor(R.color.darkGray, null),
                resources.getColor(R.color.colorPrimary, null)
            )
        )
    }

    /**
     * Receives a selection string and whether it was chosen or cleared; SelectionTextUpdater
     * implements it to keep a summary text current.
     */
    interface SelectionListener {
        fun onSelectionChanged(selection: String, selected: Boolean)
    }

    fun constrainBelow(viewId: Int, margin: Int, anchorId: Int) {
        // Cloning first copies the container's current constraints into the shared set, including
        // views added since it was last used, so the connections below edit the layout as it is
        // now.
        constraints.clone(container)
        constraints.connect(viewId, 3, anchorId, 4, margin)
        constraints.connect(viewId, 6, 0, 6)
        constraints.connect(viewId, 7, 0, 7)
        constraints.applyTo(container)
    }

    fun addTextField(field: FormField, linkToPrevious: Boolean): TextInputEditText {
        val textInputEditText = TextInputEditText(context, null as AttributeSet?)
        // The id equals the index the view gets on append: with three children the id is 3 and the
        // field becomes child 3.
        textInputEditText.setId(container.childCount)
        textInputEditText.setHint(field.hint)
        val type = field.type
        textInputEditText.setInputType(
            when (type) {
                // No input type gives no soft keyboard, so date fields are entered through the picker.
                FormFieldTypes.EMAIL_FIELD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                FormFieldTypes.WEBSITE_FIELD -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
                FormFieldTypes.PHONE_FIELD -> InputType.TYPE_CLASS_PHONE
                FormFieldTypes.DATE_FIELD -> InputType.TYPE_NULL
                else -> InputType.TYPE_CLASS_TEXT
            }
        )
        textInputEditText.setLayoutParams(ConstraintLayout.LayoutParams(0, -2))
        textInputEditText.setPadding(spaceXs, 0, 0, spaceM)
        textInputEditText.setTextAppearance(R.style.TextAppearance_Branelor_Body1)
        container.addView(textInputEditText)
        // With linkToPrevious false the field is added unconstrained and the caller has to place
        // it.
        if (linkToPrevious) {
            constrainBelowLast(this, textInputEditText.id, spaceS)
        }
        entries.add(FieldInput(field.name, textInputEditText))
        return textInputEditText
    }

    fun createRadioButton(text: String): CheckableRadioButton {
        val checkableRadioButton = CheckableRadioButton(context)
        checkableRadioButton.setId(View.generateViewId())
        // The tag holds the generated id as an Int, which RadioCheckListener passes to
        // findViewWithTag to get the checked button back.
        checkableRadioButton.setTag(checkableRadioButton.id)
        checkableRadioButton.setText(text)
        checkableRadioButton.setBackground(null)
        val params = RadioGroup.LayoutParams(-1, -2)
        // If the button has no margin layout params yet, the left and top margins fall back to 0.
        val leftParams = checkableRadioButton.layoutParams as? ViewGroup.MarginLayoutParams
        val leftMargin = leftParams?.leftMargin ?: 0
        val topParams = checkableRadioButton.layoutParams as? ViewGroup.MarginLayoutParams
        params.setMargins(leftMargin, topParams?.topMargin ?: 0, params.marginEnd, -24)
        checkableRadioButton.setLayoutParams(params)
        checkableRadioButton.setButtonDrawable(R.drawable.radio_button)
        return checkableRadioButton
    }

    fun addLabel(field: FormField, bold: Boolean, constrain: Boolean): TextView {
        val textView = TextView(context)
        textView.setId(container.childCount)
        // Bold labels show the field title and get the larger gap spaceL, plain ones show the hint
        // and get spaceS.
        textView.setText(if (bold) field.title else field.hint)
        textView.setLayoutParams(ConstraintLayout.LayoutParams(0, -2))
        textView.setTextAppearance(
            if (bold) R.style.TextAppearance_Branelor_Body2 else R.style.TextAppearance_AppCompat_Body1
        )
        textView.setTypeface(if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
        textView.setTextAlignment(2)
        // An empty fontColor keeps the text appearance's color; because the color is set after
        // setTextAppearance it overrides that appearance, and a malformed string makes
        // Color.parseColor throw.
        if (bold && fontColor.length > 0) {
            textView.setTextColor(Color.parseColor(fontColor))
        }
        container.addView(textView)
        if (constrain) {
            constrainBelowLast(this, textView.id, if (bold) spaceL else spaceS)
        }
        return textView
    }

    fun addRowWithIcon(field: FormField, anchorId: Int): Array<View> {
        // The label is added unconstrained and then tied straight to the given anchor rather than
        // to the previous child.
        val labelView = addLabel(field, false, false)
        constraints.clone(container)
        constraints.connect(labelView.id, 3, anchorId, 4)
        constraints.connect(labelView.id, 6, 0, 6)
        constraints.applyTo(container)
        val imageView = ImageView(context)
        imageView.setLayoutParams(ConstraintLayout.LayoutParams(spaceXl, spaceXl))
        // Read after the label was added, so the icon's id is one greater than the label's.
        imageView.setId(container.childCount)
        imageView.setImageResource(R.drawable.asl_expand_collapse)
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
        container.addView(imageView)
        // A second clone is needed because the set cloned above predates the icon, and the last
        // connect links the label to it.
        constraints.clone(container)
        constraints.connect(imageView.id, 3, anchorId, 4, AppHelpers.dpToPx(4))
        constraints.connect(imageView.id, 7, 0, 7)
        constraints.connect(labelView.id, 7, imageView.id, 6)
        constraints.applyTo(container)
        return arrayOf<View>(labelView, imageView)
    }

    companion object {
        @JvmStatic
        fun constrainBelowLast(builder: FormLayoutBuilder, viewId: Int, margin: Int) {
            val container = builder.container
            builder.constrainBelow(viewId, margin, container.getChildAt(container.childCount - 2).id)
        }
    }
}
