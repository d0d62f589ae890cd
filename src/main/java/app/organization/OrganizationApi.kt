/*
 * Retrofit calls on the media backend keyed by the parent organization id: its schools with their
 * sections and settings, and its content languages.
 */
package app.organization

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The media backend's organization calls: the schools (secondary organizations) of the district
 * with their menu sections, and the languages content can be read in.
 */
interface OrganizationApi {

    /**
     * The response also carries the district's feature flags, which OrganizationRepository reads
     * together with the schools.
     */
    @GET("v2/o/{organization_id}/secondary_organizations.json")
    suspend fun getSecondaryOrganizations(
        @Path("organization_id") organizationId: Int
    ): Response<SecondaryOrgsResponse>

    @GET("v2/o/{organization_id}/languages.json")
    suspend fun getLanguages(
        @Path("organization_id") organizationId: Int
    ): Response<LanguagesResponse>
}
