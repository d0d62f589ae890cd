/*
 * Orders nullable answer items by ascending order, nulls sorting first.
 */
package app.sectionmap

import app.model.AnswerItem

class OptionTitleComparator : Comparator<AnswerItem?> {
    override fun compare(a: AnswerItem?, b: AnswerItem?): Int = compareValues(
        a?.order,
        b?.order
    )
}
