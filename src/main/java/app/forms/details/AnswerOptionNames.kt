/*
 * Read-write aliases over an option's id and isSelected; setting selected writes isSelected
 * directly.
 */
package app.forms.details

import app.question.AnswerOption

/** The names the single-choice click branch uses for an option's id and its selected flag. */
val AnswerOption.optionId: Int
    get() = id

var AnswerOption.selected: Boolean
    get() = isSelected
    set(value) {
        isSelected = value
    }
