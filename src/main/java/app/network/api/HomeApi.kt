/*
 * Retrofit endpoint for the home feed; SchoolPathInterceptor fills its [school_id] placeholder.
 */
package app.network.api

import app.network.model.HomeResponse
import retrofit2.Response
import retrofit2.http.GET

interface HomeApi {
    @GET("v2/o/[school_id]/home.json")
    suspend fun getHome(): Response<HomeResponse>
}
