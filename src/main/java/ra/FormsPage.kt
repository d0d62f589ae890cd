package ra

import com.branelor.media.forms_v2.provider.domain.models.FormV2

/** One page of the school's submittable forms: its number and the forms on it. */
data class FormsPage(val page: Int, val forms: List<FormV2>)
