/*
 * Network-bound resource that fetches the subscriptions of the repository's clientId and flattens
 * the reply into one Subscription. Missing fields turn into defaults: "" for text, 0 for the id
 * and false for flags. Each subscription item keeps its name and mobile flag, while all the
 * settings of all items are merged into one map.
 */
package app.auth.network

import com.branelor.auth.provider.repository.models.SubscriptionDTO
import extensions.orFalse
import extensions.orZero
import model.Subscription
import model.SubscriptionItem
import app.domain.resource.NetworkBoundResource
import retrofit2.Response

class SubscriptionResource(
    val repository: AuthRepository
) : NetworkBoundResource<Subscription, Subscription, SubscriptionDTO>() {

    override suspend fun fetchRemote(): Response<SubscriptionDTO> {
        return repository.authApi.getSubscriptions(repository.clientId)
    }

    override fun fromCloud(response: SubscriptionDTO): Subscription {
        // The safe calls treat a null response as empty, giving type "", id 0, no items and an
        // empty map.
        val type = response?.type ?: ""
        val id = response?.id.orZero()
        val items = response?.subscriptions?.map { item ->
            SubscriptionItem(item.name ?: "", item.mobileEnabled.orFalse())
        } ?: emptyList()
        // Keys are setting names across every item, so a repeated name keeps its last value:
        // "email" true in one item and false in a later one ends as false. Settings with no name
        // share the key "".
        val settings = HashMap<String, Boolean>()
        // map is used here only to walk the lists; the values it builds are discarded and only the
        // put calls count.
        response?.subscriptions?.map { item ->
            item.settings?.map { setting ->
                settings.put(setting.name ?: "", setting.isEnabled.orFalse())
            }
        }
        return Subscription(type, id, items, settings)
    }

    override fun shouldLoadFromDisk(): Boolean = false

    /**
     * A null value becomes an empty Subscription.
     */
    override fun fromDisk(value: Subscription?): Subscription {
        return value ?: Subscription()
    }
}
