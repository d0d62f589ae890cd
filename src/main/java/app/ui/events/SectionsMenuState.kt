/*
 * Carries one snapshot of the menu: organization, forms flag and form list.
 */
package app.ui.events

import com.branelor.media.forms_v2.provider.domain.models.FormV2
import app.model.ClassItem

class SectionsMenuState(
    val organization: ClassItem,
    val schoolHasForms: Boolean,
    val forms: List<FormV2>?
)
