/*
 * Fetches a client's settings and copies its chat, badge and websocket URLs into the view model's
 * encrypted preferences during the cloud conversion. The resource's values are placeholder `Any`
 * objects, so neither conversion carries data to callers; the preference writes are the whole
 * effect.
 */
package app.wards

import app.domain.resource.NetworkBoundResource
import app.wards.dto.ClientSettings
import retrofit2.Response

internal class SettingsUrlsUpdater(
    private val viewModel: WardViewModel,
    private val clientId: String
) : NetworkBoundResource<Any, Any, ClientSettings>() {
    override fun fromDisk(disk: Any?): Any = Any()
    override fun fromCloud(cloud: ClientSettings): Any {
        viewModel.sharedPreferencesManager.apply {
            // A URL missing from the response is stored as an empty string, overwriting any
            // earlier value.
            putString("chat_url", cloud?.chatUrl.orEmpty())
            putString("badges_url", cloud?.badgesUrl.orEmpty())
            putString("ws_chat_url", cloud?.wsChatUrl.orEmpty())
            putString("ws_badges_url", cloud?.wsBadgesUrl.orEmpty())
            putString("graphql_websockets_url", cloud?.graphqlWebsocketsUrl.orEmpty())
        }
        return Any()
    }

    override suspend fun fetchRemote(): Response<ClientSettings> =
        viewModel.api.clientSettings(clientId)
}
