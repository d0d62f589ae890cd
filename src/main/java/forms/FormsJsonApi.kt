/*
 * Builds the forms Retrofit service with a Jackson-backed JSON:API converter registered for the
 * three forms resource classes.
 */
package forms

import com.branelor.media.forms_v2.provider.repository.models.ElementChoiceDTO
import com.branelor.media.forms_v2.provider.repository.models.FormElementDTO
import com.branelor.media.forms_v2.provider.repository.models.FormsResponseDTO
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.ResourceConverter
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import retrofit2.Retrofit

/**
 * The forms API speaks JSON:API for its lists (forms, elements with their included choices) and
 * plain JSON for a submitted response. [create] builds [FormsApi] from the app's Retrofit with the
 * JSON:API converter put first, so the plain JSON converter still serves the other bodies.
 */
object FormsJsonApi {

    fun resourceConverter(): ResourceConverter {
        // Unknown JSON properties are ignored, so extra fields from the server do not fail
        // parsing.
        val mapper = ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        return ResourceConverter(mapper, FormsResponseDTO::class.java, FormElementDTO::class.java, ElementChoiceDTO::class.java)
    }

    fun create(retrofit: Retrofit): FormsApi {
        // newBuilder copies the shared Retrofit's settings, so adding a converter here leaves the
        // app's instance untouched.
        val builder = retrofit.newBuilder()
        // Index 0 makes Retrofit ask this converter before any existing one.
        builder.converterFactories().add(0, JSONAPIConverterFactory(resourceConverter()))
        // Each call builds a new Retrofit and converter.
        return builder.build().create(FormsApi::class.java)
    }
}
