/*
 * Retrofit endpoints for the current user, the wards available to a client, and a client's
 * settings. Each suspend call returns the raw `Response`, so callers must check the status
 * themselves.
 */
package app.wards

import app.wards.dto.AvailableWards
import app.wards.dto.ClientSettings
import app.wards.dto.WhoAmIResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ClientApi {
    @GET("v1/whoami")
    suspend fun whoAmI(): Response<WhoAmIResponse>

    /**
     * The query takes a URN string built by the caller, while the settings path takes the plain
     * client id.
     */
    @GET("v1/users/available_wards")
    suspend fun availableWards(
        @Query("client_id") arnClientId: String
    ): Response<AvailableWards>

    @GET("v1/clients/{client_id}/settings")
    suspend fun clientSettings(@Path("client_id") clientId: String): Response<ClientSettings>
}
