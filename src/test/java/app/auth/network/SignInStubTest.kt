/*
 * Calls StubBackend through the app's Retrofit interfaces, with no repository in between. auth is
 * an AuthApi without a token, and signed-in clients are built by passing backend.bearer with an
 * access token. claims decodes the payload of an id token, so tests can read the role and terms
 * flags the backend put in it.
 */
package app.auth.network

import app.classes.remote.ClassesApi
import app.wards.ClientApi
import com.branelor.auth.provider.repository.models.LoginUserDTO
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import testsupport.StubBackend

/**
 * Sign-in (J1/J2) and what the app loads right after it, through the app's AuthApi, ClientApi and
 * ClassesApi against the stub backend: the e-mail/password check, the error the login screen
 * shows, the token later calls must carry, the one-use refresh token and the terms of use.
 */
class SignInStubTest {
    @get:Rule
    val backend = StubBackend()

    /**
     * A getter, so each use builds a new client.
     */
    private val auth get() = backend.api(AuthApi::class.java)

    /**
     * A JWT is three base64url parts joined by dots; the second part is the JSON claims, read here
     * without checking the signature.
     */
    private fun claims(jwt: String) =
        JSONObject(String(java.util.Base64.getUrlDecoder().decode(jwt.split(".")[1])))

    @Test
    fun aWrongPasswordGets401WithTheMessageTheLoginScreenShows() = runBlocking {
        // The e-mail is right and the password is wrong, rather than the account being unknown.
        val response = auth.login(LoginUserDTO("grace.parker@example.org", "parent-pass-2"))

        assertEquals(401, response.code())
        assertEquals("Invalid email or password.", JSONObject(response.errorBody()!!.string()).getString("error"))
    }

    @Test
    fun theGuardiansTokenOpensProfileWardsTheirClassesAndChatSettings() = runBlocking {
        // The e-mail is typed in mixed case, so the backend's match must ignore case.
        val token = auth.login(LoginUserDTO("Grace.Parker@example.org", "parent-pass-1")).body()!!
        assertEquals("guardian", claims(token.idToken!!).getString("rooms_role"))
        val client = backend.api(ClientApi::class.java, "", backend.bearer(token.accessToken!!))
        val classes = backend.api(ClassesApi::class.java, "", backend.bearer(token.accessToken!!))

        assertEquals("urn:branelor:global:sso:user:u-guardian-1", client.whoAmI().body()!!.userId)
        // Wards are listed for the client urn, and their order is part of what is checked.
        val wards = client.availableWards("urn:branelor:global:sso:client:-1").body()!!.wards!!
        assertEquals(listOf("Sam", "Lily"), wards.map { it.firstName })
        // wards[1] is the second ward, whose classes are fetched by that ward's user id.
        val lily = classes.fetchTeachers(wards[1].userId).body()!!.classes!!
        assertEquals(listOf("Biology:102", "Chemistry:103"), lily.map { it.name })
        assertEquals("Cole", lily[0].teachers!![0].staffLastName)
        // The chat url lies under the stub's own base url.
        assertEquals(backend.server.baseUrl() + "chat/", client.clientSettings("-1").body()!!.chatUrl)

        // Checked last: a client without a bearer is refused even while the guardian's token is
        // still valid.
        assertEquals(401, backend.api(ClientApi::class.java).whoAmI().code())
    }

    @Test
    fun aRefreshTokenIsSpentOnce() = runBlocking {
        val first = auth.login(LoginUserDTO("sam.parker@example.org", "student-pass-1")).body()!!

        // Refreshing issues a new access token and spends the refresh token, so reusing it gets a
        // 401.
        val second = auth.refreshToken(RefreshTokenDTO(first.refreshToken)).body()!!
        assertTrue(second.accessToken != first.accessToken)
        assertEquals(401, auth.refreshToken(RefreshTokenDTO(first.refreshToken)).code())
        assertEquals("Sam", backend.api(ClientApi::class.java, "", backend.bearer(second.accessToken!!)).whoAmI().body()!!.firstName)
    }

    @Test
    fun acceptedTermsAreNoLongerPendingAtTheNextSignIn() = runBlocking {
        // This account starts with terms pending, as its id token says.
        val token = auth.login(LoginUserDTO("new.parent@example.org", "new-pass-1")).body()!!
        assertTrue(claims(token.idToken!!).getBoolean("pending_terms_of_use"))
        val signedIn = backend.api(AuthApi::class.java, "", backend.bearer(token.accessToken!!))
        assertTrue(signedIn.getTermsOfUse().body()!!.content!!.contains("respectfully"))

        assertTrue(signedIn.acceptTermsOfUse().isSuccessful)

        // Acceptance shows only at a new sign-in, whose id token clears the flag.
        val again = auth.login(LoginUserDTO("new.parent@example.org", "new-pass-1")).body()!!
        assertFalse(claims(again.idToken!!).getBoolean("pending_terms_of_use"))
    }
}
