/*
 * Holds the signed-in session in several places that are kept in step: tokens in the encrypted
 * preferences, the interceptor's copy of the access token, and flows for the token, the user, the
 * sign-in state and the terms state. A stored session is restored in init. Later tokens, from a
 * refresh or the web cookie, go through setTokenToDatabase, which writes the preferences, the
 * interceptor and the flows together. reset clears all of them. logout asks the backend to drop
 * the device registration before resetting. Push registration runs on a private IO scope so it is
 * not cancelled with the caller.
 */
package app.auth.network

import android.content.SharedPreferences
import android.util.Base64
import app.auth.mapper.AuthTokenMapper
import app.core.EncryptedPrefs
import app.core.State
import com.branelor.auth.provider.repository.models.RecordDeviceBody
import com.branelor.auth.provider.repository.models.RefreshTokenDTO
import com.branelor.auth.provider.repository.models.TermsOfUseDTO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import model.AuthServiceUser
import okhttp3.MultipartBody
import org.json.JSONObject
import java.net.URLDecoder

/**
 * The signed-in account: its tokens (kept in [EncryptedPrefs] and handed to [AuthTokenInterceptor]),
 * the user read from the id token, the sign-in and terms-of-use states, and the device's push
 * registration.
 */
class AuthRepository(
    val appVersion: Int,
    val authApi: AuthApi,
    val mapper: AuthTokenMapper,
    val authTokenInterceptor: AuthTokenInterceptor,
    val sharedPreferencesManager: EncryptedPrefs
) {
    /** The same encrypted store, under the name the token resources use. */
    val localStorage: EncryptedPrefs get() = sharedPreferencesManager

    /**
     * These are the raw preferences behind the encrypted store.
     */
    val preferences: SharedPreferences get() = sharedPreferencesManager.prefs

    /** Client whose subscriptions [SubscriptionResource] loads, from the signed-in user's token. */
    var clientId: Int? = null

    /** Calls that outlive the screen that starts them (push registration). */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Success(true) once signed in; Error(false) when signed out or a sign-in failed. */
    val authState = MutableStateFlow<State<Boolean>>(State.StateError(false))
    /**
     * loginState, stateFlow and isLoggedIn all return the same authState object, so a value set
     * through one is seen through all of them.
     */
    val loginState: MutableStateFlow<State<Boolean>> get() = authState
    val stateFlow: MutableStateFlow<State<Boolean>> get() = authState
    val isLoggedIn: StateFlow<State<Boolean>> get() = authState

    /** Success(true) when the signed-in user still has to accept the terms of use. */
    val loadingTerms = MutableStateFlow<State<Boolean>>(State.StateSuccess(false))

    /**
     * This is null until a token is stored, and reset sets it back to null rather than to an empty
     * string.
     */
    val authToken = MutableStateFlow<String?>(null)

    private val authUserFlow = MutableStateFlow(AuthServiceUser())
    val authUser: StateFlow<AuthServiceUser> get() = authUserFlow
    val authUserState: StateFlow<AuthServiceUser> get() = authUserFlow
    val currentUser: StateFlow<AuthServiceUser> get() = authUserFlow
    val user: StateFlow<AuthServiceUser> get() = authUserFlow

    /** Rooms user id without and with its urn prefix, set after `v1/whoami`. */
    val userId = MutableStateFlow("")
    /**
     * The urn form is kept beside the plain id, and reset clears both.
     */
    val urnUserId = MutableStateFlow("")

    /** Where the push token is registered; blank means the user's record_device path. */
    val roomsTokenUrl = MutableStateFlow("")

    /** The current access token as sent to the app's services. */
    val token: String get() = authToken.value.orEmpty()

    /**
     * A previous session is restored without any network call. The stored token is reused as it is
     * until refreshToken or a new sign-in replaces it.
     */
    init {
        // A stored session (remember me) keeps its token until the refresh replaces it.
        val stored = sharedPreferencesManager.getString(KEY_ACCESS_TOKEN, "")
        // An empty stored token skips the restore; reset writes empty strings, so this is also the
        // case after a sign-out. authState is not changed here and stays Error(false).
        if (stored.isNotBlank()) {
            authToken.value = stored
            authTokenInterceptor.token = stored
            // Here the user is rebuilt only from the saved id token. Unlike setTokenToDatabase,
            // there is no fallback to the access token.
            authUserFlow.value = userFromToken(sharedPreferencesManager.getString(KEY_ID_TOKEN, ""))
        }
    }

    fun getAuthToken(): String = token

    /**
     * Stores a new access token and hands it to the interceptor; the user is read from the id
     * token saved beside it (or from the access token itself when that is a JWT).
     */
    fun setTokenToDatabase(accessToken: String, idToken: String = "") {
        // The id token is overwritten even when it is blank, so a stale id token does not remain
        // beside a new access token.
        sharedPreferencesManager.putString(KEY_ACCESS_TOKEN, accessToken)
        sharedPreferencesManager.putString(KEY_ID_TOKEN, idToken)
        // Outgoing requests read the token from the interceptor, while observers watch the flow,
        // so both must be set.
        authTokenInterceptor.token = accessToken
        authToken.value = accessToken
        // ifBlank uses the access token when no id token was given, as with saveBearerToken. A
        // token that is not a JWT gives an empty AuthServiceUser.
        authUserFlow.value = userFromToken(idToken.ifBlank { accessToken })
    }

    /**
     * The web sign-in ends with the token in a cookie (URL-encoded, maybe as "Bearer <token>"); it
     * is used like a password sign-in's.
     */
    fun saveBearerToken(token: String) {
        // A malformed percent escape makes URLDecoder throw IllegalArgumentException, and the raw
        // cookie value is then used as it is. For example, "Bearer%20abc" decodes to "Bearer abc"
        // and is stored as "abc".
        val decoded = try {
            URLDecoder.decode(token, "UTF-8")
        } catch (e: IllegalArgumentException) {
            token
        }
        // removePrefix is case-sensitive and removes only a leading "Bearer". trim then drops the
        // space that followed it.
        setTokenToDatabase(decoded.removePrefix("Bearer").trim())
    }

    /** Exchanges the stored refresh token for a new pair; false when there is none or it failed. */
    suspend fun refreshToken(): Boolean {
        val refresh = localStorage.getString(KEY_REFRESH_TOKEN, "")
        // A blank stored refresh token means there is no session, so no request is made.
        if (refresh.isBlank()) return false
        // Any exception from the call counts as a failed refresh, and the current tokens are left
        // untouched.
        val response = try {
            authApi.refreshToken(RefreshTokenDTO(refreshToken = refresh))
        } catch (e: Exception) {
            return false
        }
        // The body is mapped before the status is checked. Retrofit's body() is null for a failed
        // response, so the mapper receives null in that case.
        val tokens = mapper.toAuthToken(response.body())
        // A blank access token is rejected even when the HTTP call succeeded, so a valid session
        // is never replaced by an empty one.
        if (!response.isSuccessful || tokens.accessToken.isBlank()) return false
        // The returned refresh token replaces the stored one before the access and id tokens are
        // stored.
        localStorage.putString(KEY_REFRESH_TOKEN, tokens.refreshToken)
        setTokenToDatabase(tokens.accessToken, tokens.idToken)
        return true
    }

    fun updateLoginState(isSuccess: Boolean) {
        // Only Success(true) and Error(false) are produced here. No code in this class ever sets
        // authState to a loading state.
        authState.value = if (isSuccess) State.StateSuccess(true) else State.StateError(false)
    }

    /** true: the account is ready and the app may open; false: back to the sign-in screen. */
    fun setLoading(isLoggedIn: Boolean) = updateLoginState(isLoggedIn)

    /** Forgets the session: tokens, user and ids; a remembered e-mail stays. */
    fun reset() {
        // Empty strings are written rather than removing the keys. The init block and refreshToken
        // read empty values as "no session".
        sharedPreferencesManager.putString(KEY_ACCESS_TOKEN, "")
        sharedPreferencesManager.putString(KEY_ID_TOKEN, "")
        sharedPreferencesManager.putString(KEY_REFRESH_TOKEN, "")
        authTokenInterceptor.token = ""
        // The interceptor gets an empty string and the flow gets null, but token still reads as
        // empty through orEmpty.
        authToken.value = null
        authUserFlow.value = AuthServiceUser()
        userId.value = ""
        urnUserId.value = ""
        authState.value = State.StateError(false)
        // The terms state goes back to "nothing pending", so the next user to sign in does not
        // inherit it.
        loadingTerms.value = State.StateSuccess(false)
    }

    /** Signs out: the device stops receiving this user's pushes, then the session is forgotten. */
    suspend fun logout() {
        // The push token is read first, and the check below also needs userId, which reset clears.
        // reset does not remove the stored push token.
        val pushToken = getPushToken()
        // Without a push token or a known user there is nothing to unregister, so the backend is
        // not called.
        if (pushToken.isNotEmpty() && userId.value.isNotEmpty()) {
            try {
                authApi.deleteDeviceToken(userId.value, pushToken)
            } catch (e: Exception) {
                // Offline: the session is still forgotten locally.
            }
        }
        // This runs whether or not the delete request succeeded.
        reset()
    }

    suspend fun resetPassword(email: String): Boolean {
        // The e-mail is sent as multipart form data under the field name user[email].
        val parts = listOf(MultipartBody.Part.createFormData("user[email]", email))
        return try {
            // A status outside 2xx and an exception both give false, so the caller cannot tell
            // them apart.
            authApi.resetPassword(parts).isSuccessful
        } catch (e: Exception) {
            false
        }
    }

    /**
     * This is a cold flow: each collection makes a new request and emits Loading first, then
     * exactly one Success or Error.
     */
    fun loadTerms(): Flow<State<TermsOfUseDTO?>> = flow {
        emit(State.StateLoading(null))
        val response = try {
            authApi.getTermsOfUse()
        } catch (e: Exception) {
            // return@flow ends the flow after the error, so nothing else is emitted.
            emit(State.StateError(null, e.message.orEmpty()))
            return@flow
        }
        if (response.isSuccessful) {
            emit(State.StateSuccess(response.body()))
        } else {
            // HTTP failures carry the response message and status code. Exceptions carry only the
            // exception's message.
            emit(State.StateError(null, response.message(), response.code()))
        }
    }

    /** Accepting the terms finishes the sign-in the terms screen interrupted. */
    suspend fun acceptTermsOfUse() {
        val accepted = try {
            authApi.acceptTermsOfUse().isSuccessful
        } catch (e: Exception) {
            false
        }
        if (accepted) {
            // The cached user is updated locally instead of being decoded again from a token, so
            // pendingTermsOfUse becomes false at once.
            authUserFlow.value = authUserFlow.value.copy(pendingTermsOfUse = false)
            loadingTerms.value = State.StateSuccess(false)
            updateLoginState(true)
        } else {
            // A failed acceptance sets authState to Error(false) but leaves the stored tokens in
            // place.
            updateLoginState(false)
        }
    }

    fun getPushToken(): String = sharedPreferencesManager.getString(KEY_PUSH_TOKEN, "")

    /** Stores the push token and registers it for the signed-in user. */
    fun registerPushToken(roomsTokenURL: String, pushToken: String) {
        // The token is stored even when it cannot be registered yet. Once a user id is known,
        // saveDeviceToken or DeleteUserJob registers it.
        sharedPreferencesManager.putString(KEY_PUSH_TOKEN, pushToken)
        val user = userId.value
        // Without a push token or a user id nothing is sent.
        if (pushToken.isEmpty() || user.isEmpty()) return
        // A blank url falls back to the user's record_device path. For example, user 42 gives
        // api/v1/users/42/record_device.
        val url = roomsTokenURL.ifBlank { "api/v1/users/$user/record_device" }
        // The call is launched on the repository's own SupervisorJob scope, so it is not cancelled
        // with the caller and a failure does not cancel other launches.
        scope.launch {
            try {
                authApi.registerPushToken(url, RecordDeviceBody(deviceToken = pushToken, appVersion = appVersion))
            } catch (e: Exception) {
                // Registered again on the next sign-in or token change.
            }
        }
    }

    /** A fresh token from Firebase for the given user. */
    fun saveDeviceToken(userId: String, token: String) {
        // An empty userId keeps the current id. A different non-empty id replaces it before the
        // token is registered.
        if (userId.isNotEmpty() && userId != this.userId.value) this.userId.value = userId
        registerPushToken(roomsTokenUrl.value, token)
    }

    /** Firebase replaced the token while signed in. */
    fun sendFcmToken(authToken: String, token: String) {
        // The auth token passed in only decides whether to register; its value is not sent.
        if (authToken.isNotBlank()) registerPushToken(roomsTokenUrl.value, token)
    }

    private fun userFromToken(jwt: String): AuthServiceUser {
        // A token that is not a decodable JWT gives a default user and leaves clientId as it was.
        val claims = decodeClaims(jwt) ?: return AuthServiceUser()
        // clientId changes only when the claim parses as an integer. org.json's optString returns
        // an empty string for a missing claim, so a missing claim leaves the previous value.
        claims.optString("client_id").toIntOrNull()?.let { clientId = it }
        return AuthServiceUser(
            email = claims.optString("email"),
            avatar = claims.optString("avatar"),
            roomsRole = claims.optString("rooms_role"),
            pendingTermsOfUse = claims.optBoolean("pending_terms_of_use", false)
        )
    }

    private fun decodeClaims(jwt: String): JSONObject? {
        // A JWT's dot-separated parts are header, claims and signature. Only the middle part is
        // decoded, so two parts are enough here.
        val parts = jwt.split(".")
        if (parts.size < 2) return null
        return try {
            // JWT segments use URL-safe base64 without padding, which is why these flags are set.
            // Bad base64 or claims that are not JSON land in the catch and give null.
            JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * These are the preference keys; renaming them would lose sessions and push tokens already
         * stored under the old names.
         */
        const val KEY_ACCESS_TOKEN = "auth_token"
        const val KEY_ID_TOKEN = "id_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
        const val KEY_PUSH_TOKEN = "push_token"
    }
}
