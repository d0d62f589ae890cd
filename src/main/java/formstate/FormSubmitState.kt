/*
 * A v1 form, read through Gson, that also lays itself out. build walks the fields in order, adding
 * each title and then its input to the builder's ConstraintLayout container, and records
 * answer-bearing views in builder.entries. Choice fields share one shape: a row with an icon, a
 * separator and a hidden options group. Each view takes the container's child count as its id, so
 * ids stay distinct only while views are appended.
 */
package formstate

import android.view.View
import android.widget.CheckBox
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.form.FormField as FieldInput
import android.app.DatePickerDialog
import app.forms.ui.DateSetListener
import java.util.Calendar
import app.forms.ui.ExpandToggleListener
import app.forms.ui.FormLayoutBuilder
import app.forms.ui.RadioCheckListener
import app.forms.ui.SelectionTextUpdater
import com.branelor.agwsria.R
import com.branelor.media.forms.provider.repository.api.models.FormField
import com.branelor.media.forms.provider.repository.api.models.FormFieldTypes
import com.google.gson.annotations.SerializedName

/**
 * An older (v1) form as the forms screen shows it: the colour of its titles, the address its
 * answers are sent to (no submit button without one) and its fields, laid out by [build].
 */
data class FormSubmitState(
    @JvmField @SerializedName("font_color") val fontColor: String = "",
    @JvmField @SerializedName("submit_form_url") val submitFormUrl: String = "",
    @JvmField @SerializedName("fields") val fields: List<FormField> = emptyList()
) {

    /**
     * Adds every field to the builder's container, each below the one before: a bold title, then
     * the input of its kind. Inputs that hold an answer are recorded in the builder's entries.
     */
    fun build(builder: FormLayoutBuilder) {
        // The third argument to addLabel is false only for the first field's title, when the
        // container is still empty.
        fields.forEach { field ->
            val title = builder.addLabel(field, true, builder.container.childCount > 0)
            // Any type other than label, radio buttons or check boxes gets a text field.
            when (field.type) {
                // A label field adds only its title and records no entry.
                FormFieldTypes.LABEL -> Unit
                FormFieldTypes.RADIO_BUTTONS -> addRadioButtons(builder, field, title.id)
                FormFieldTypes.CHECK_BOXES -> addCheckBoxes(builder, field, title.id)
                else -> {
                    val input = builder.addTextField(field, true)
                    if (field.type == FormFieldTypes.DATE_FIELD) {
                        // Dates come from the picker only.
                        input.isFocusable = false
                        // Each tap opens a new dialog. DatePickerDialog and Calendar both count
                        // months from 0, so MONTH passes straight through.
                        input.setOnClickListener {
                            // The picker opens on the builder's date, as the forms click handler's
                            // date branch does.
                            DatePickerDialog(
                                builder.context, DateSetListener(input), builder.calendar.get(Calendar.YEAR),
                                builder.calendar.get(Calendar.MONTH), builder.calendar.get(Calendar.DAY_OF_MONTH)
                            ).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * A row showing the hint (later the chosen option) with an expand icon; tapping it shows the
     * options, and choosing one collapses them again.
     */
    private fun addRadioButtons(builder: FormLayoutBuilder, field: FormField, anchorId: Int) {
        // The pair holds the text row first and the icon second. Both are cast below to TextView
        // and ImageView, which fails if addRowWithIcon returns other kinds of view.
        val (description, icon) = builder.addRowWithIcon(field, anchorId)
        // The separator hangs under the icon, and the options group hangs under the separator.
        val separator = addSeparator(builder, icon.id)
        val group = RadioGroup(builder.context)
        group.id = builder.container.childCount
        // Width 0 is MATCH_CONSTRAINT, so the group's width follows its constraints; -2 is
        // WRAP_CONTENT.
        group.layoutParams = ConstraintLayout.LayoutParams(0, -2)
        group.visibility = View.GONE
        // A null options list adds no buttons and leaves the group empty.
        field.options.orEmpty().forEach { group.addView(builder.createRadioButton(it)) }
        builder.container.addView(group)
        builder.constrainBelow(group.id, builder.spaceXs, separator.id)
        val toggle = ExpandToggleListener(builder, separator, description as android.widget.TextView, group, icon as android.widget.ImageView)
        group.setOnCheckedChangeListener(RadioCheckListener(group, builder, description, field, separator, icon))
        description.setOnClickListener(toggle)
        icon.setOnClickListener(toggle)
        // A radio field's entry is the group itself, not the row text.
        builder.entries.add(FieldInput(field.name, group))
    }

    /**
     * A row showing the hint (later the chosen options, joined) with an expand icon, and one check
     * box an option below it. The row's text is the answer.
     */
    private fun addCheckBoxes(builder: FormLayoutBuilder, field: FormField, anchorId: Int) {
        val (description, icon) = builder.addRowWithIcon(field, anchorId)
        val separator = addSeparator(builder, icon.id)
        // A RadioGroup enforces a single choice only among RadioButtons, so these check boxes can
        // be ticked together.
        val group = RadioGroup(builder.context)
        group.id = builder.container.childCount
        group.layoutParams = ConstraintLayout.LayoutParams(0, -2)
        group.visibility = View.GONE
        val text = description as android.widget.TextView
        // Each field's updater starts with its own empty list.
        val updater = SelectionTextUpdater(ArrayList(), builder, text, field)
        field.options.orEmpty().forEach { option ->
            val box = CheckBox(builder.context)
            box.text = option
            // The option's text, not its position, is reported, so two options with the same text
            // cannot be told apart.
            box.setOnCheckedChangeListener { _, checked -> updater.onSelectionChanged(option, checked) }
            group.addView(box)
        }
        builder.container.addView(group)
        builder.constrainBelow(group.id, builder.spaceXs, separator.id)
        val toggle = ExpandToggleListener(builder, separator, text, group, icon as android.widget.ImageView)
        description.setOnClickListener(toggle)
        icon.setOnClickListener(toggle)
        builder.entries.add(FieldInput(field.name, text))
    }

    /**
     * A thin line under a choice row. It shows with the row's text and hides while the options
     * are open, as the expand and choice listeners flip them together.
     */
    private fun addSeparator(builder: FormLayoutBuilder, anchorId: Int): View {
        val line = View(builder.context)
        line.id = builder.container.childCount
        // The height is half of spaceXs in pixels, rounded down: 8 gives 4, and 1 gives 0, which
        // leaves the line invisible.
        line.layoutParams = ConstraintLayout.LayoutParams(0, builder.spaceXs / 2)
        // The null theme resolves the colour without the activity's theme.
        line.setBackgroundColor(builder.context.resources.getColor(R.color.darkGray, null))
        builder.container.addView(line)
        builder.constrainBelow(line.id, builder.spaceXs, anchorId)
        return line
    }
}
