/*
 * Wraps one forms request in a cold flow that emits Loading, then a single Success or Error, and
 * sends the request again on every collection.
 */
package sa

import app.core.State
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ra.FormsPage
import java.io.IOException

/**
 * Loads page [page] of the school's forms matching [query] (all when empty): [flow] emits Loading,
 * then Success with the page, or Error when the request fails. [pageSize] is how many forms the
 * caller needs; the API pages by its own size, so more may arrive.
 */
class FormsPager(
    private val repository: FormsRepository,
    private val page: Int,
    private val pageSize: Int,
    private val query: String
) {
    val flow: Flow<State<FormsPage?>> = flow {
        emit(State.StateLoading(null))
        val result: State<FormsPage?> = try {
            // An empty query goes out as null, so the API receives no search filter; the third
            // argument is always sent as null.
            val response = repository.api.getForms(page, query.ifEmpty { null }, null)
            val document = response.body()
            if (response.isSuccessful && document != null) {
                // A missing form list becomes an empty page, and every null DTO field except
                // schoolAppMenuVisibility becomes an empty string.
                State.StateSuccess(FormsPage(page, document.get().orEmpty().map(::toFormV2)))
            } else {
                // HTTP failures keep both the status message and the code; IOExceptions keep only
                // the message, blank when absent, and other exceptions reach the collector.
                State.StateError(null, response.message(), response.code())
            }
        } catch (e: IOException) {
            State.StateError(null, e.message.orEmpty())
        }
        emit(result)
    }

    private fun toFormV2(dto: FormsResponseDTO) = FormV2(
        formId = dto.id.orEmpty(),
        name = dto.name.orEmpty(),
        status = dto.status.orEmpty(),
        formCloseDate = dto.closeDate.orEmpty(),
        formUniqueId = dto.uniqueId.orEmpty(),
        schoolAppMenuVisibility = dto.schoolAppMenuVisibility
    )
}
