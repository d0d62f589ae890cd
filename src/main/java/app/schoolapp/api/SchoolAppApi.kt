/*
 * Retrofit call that registers a push device: the school code fills the path, the request is the
 * JSON body, and the raw Response carries error statuses.
 */
package app.schoolapp.api

import app.schoolapp.dto.DeviceRequest
import app.schoolapp.dto.DeviceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The school app's push registration: one device (push token) per school, named by the school
 * code.
 */
interface SchoolAppApi {
    @POST("v1/schools/{school}/devices.json")
    suspend fun registerDevice(
        @Path("school") school: String?,
        @Body request: DeviceRequest
    ): Response<DeviceResponse>
}
