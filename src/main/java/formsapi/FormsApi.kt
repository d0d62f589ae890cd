/*
 * Retrofit declarations for the v1 forms, called from coroutines. Responses come wrapped in
 * Response, so callers can check the HTTP status.
 */
package formsapi

import formstate.FormSubmitState
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * The older (v1) forms: a forms section's form, and the answers sent to the address the form
 * names. The school in the path is filled in by the path interceptor, like the pages' path.
 */
interface FormsApi {

    /**
     * Retrofit fills {section_id} from sectionId, URL-encoded; [school_id] is not Retrofit syntax
     * and stays as literal text for the interceptor.
     */
    @GET("v1/o/[school_id]/s/{section_id}/form.json")
    suspend fun getForm(@Path("section_id") sectionId: String): Response<FormResponse>

    /** The body is {"section": {"properties": {key: answer, ...}}}. */
    @POST
    suspend fun submitForm(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Response<Unit>

    /** The body of [getForm]. */
    data class FormResponse(@SerializedName("form") val form: FormSubmitState? = null)
}
