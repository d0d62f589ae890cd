/*
 * Calls the stub backend's OrganizationApi and SchoolAppApi through Retrofit, with no repository
 * or database in between, so every asserted value is exactly what the stub serves. The tests cover
 * the order of schools and sections, an unknown organization id, and what happens when a device
 * registration is repeated.
 */
package app.schoolapp

import app.organization.OrganizationApi
import app.schoolapp.api.SchoolAppApi
import app.schoolapp.dto.DeviceRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import testsupport.StubBackend

/**
 * The district's schools with their sections and filters (OrganizationApi), and push registration
 * of this device for a school (SchoolAppApi), against the stub backend.
 */
class SchoolsAndDevicesStubTest {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun schoolsAndTheirSectionsComeInPositionOrder() = runBlocking {
        val schools = backend.api(OrganizationApi::class.java).getSecondaryOrganizations(3388).body()!!.secondaryOrganizations!!

        assertEquals(listOf("Northside High School", "Riverside Elementary"), schools.map { it.name })
        val sections = schools[0].customSections!!
        assertEquals("combined_feed", sections.first().nameUnderscore)
        // The second section has position 2 and the last has position 11.
        assertEquals(listOf(2, 11), listOf(sections[1].position, sections.last().position))
        assertEquals(listOf("Announcements", "Sports"), sections[1].sectionFilters!!.map { it.name })
        assertEquals(404, backend.api(OrganizationApi::class.java).getSecondaryOrganizations(1).code())
    }

    @Test
    fun aDeviceIsRegisteredOncePerSchoolAndToken() = runBlocking {
        val api = backend.api(SchoolAppApi::class.java)

        val first = api.registerDevice("101", DeviceRequest("fcm-1", "101u-guardian-1")).body()!!.device!!
        val again = api.registerDevice("101", DeviceRequest("fcm-1", "101u-guardian-1")).body()!!.device!!
        val other = api.registerDevice("102", DeviceRequest("fcm-1", "102u-guardian-1")).body()!!.device!!
        // The same school and token give back the same id, while another school gives a different
        // id, so a registration is keyed by school and token. An empty token gets a 422.
        assertEquals(first.id, again.id)
        assertTrue(first.id != other.id && first.enabled == true)
        assertEquals(422, api.registerDevice("101", DeviceRequest("", "101")).code())
    }
}
