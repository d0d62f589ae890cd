/*
 * Retrofit definitions for the forms endpoints: a paged, searchable list of forms, one form's
 * elements with their choices, and submitting a response to a form.
 */
package forms

import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormBody
import com.branelor.media.forms_v2.provider.repository.models.SubmitFormResponse
import com.github.jasminb.jsonapi.JSONAPIDocument
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FormsApi {

    /**
     * Retrofit leaves null arguments out of the query, so page, search text and include are each
     * optional.
     */
    @GET("/api/v1/forms?scope=visible_on_school_mobile_app&secondary_organization_id=[school_id]")
    suspend fun getForms(
        @Query("page[number]") page: Int?,
        @Query("query") searchText: String?,
        @Query("include") include: String?,
    ): Response<JSONAPIDocument<List<FormsResponseDTO>>>


    @GET("/api/v1/forms/{formId}/elements?include=element_choices")
    suspend fun getFormElements(
        @Path("formId") formId: String,
    ): Response<JSONAPIDocument<List<FormElementDTO>>>


    /**
     * Returns the raw Response, so HTTP errors reach the caller as an unsuccessful result to check
     * rather than as an exception.
     */
    @POST("/api/v1/forms/{formId}/responses")
    suspend fun submitForm(
        @Path("formId") formId: String,
        @Body body: SubmitFormBody,
    ): Response<SubmitFormResponse>

}
