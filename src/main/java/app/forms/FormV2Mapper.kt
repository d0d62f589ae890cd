package app.forms

import com.branelor.media.forms_v2.provider.domain.models.FormV2
import forms2.FormUI

/**
 * Mapping Class to map [FormUI] models to [FormV2] type model
 */
object FormV2Mapper {

    /**
     * Factory method to create [FormV2] objects from [FormUI] objects
     */
    fun toFormV2(formUI: FormUI) =
        FormV2(
            formId = formUI.id,
            name = formUI.title,
            status = formUI.status,
            formCloseDate = formUI.closeDate,
            formUniqueId = formUI.uniqueId
        )
}
