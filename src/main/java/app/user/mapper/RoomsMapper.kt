/*
 * Converts the whoami response and ward entries into the app's user and ward models, field by
 * field. Both are member extensions, so callers need a RoomsMapper in scope, for example inside
 * with(mapper).
 */
package app.user.mapper

import app.user.model.RoomsUser
import app.user.model.Ward
import app.wards.dto.WardDto
import app.wards.dto.WhoAmIResponse

/**
 * Maps the rooms API's user and ward payloads to the app's models; absent fields become "".
 */
class RoomsMapper {

    /**
     * The receiver is nullable, so a null response still yields a user, with all eleven fields
     * empty.
     */
    fun WhoAmIResponse?.mapToRoom(): RoomsUser = RoomsUser(
        userId = this?.userId.orEmpty(),
        personId = this?.personId.orEmpty(),
        districtId = this?.districtId.orEmpty(),
        clientId = this?.clientId.orEmpty(),
        firstName = this?.firstName.orEmpty(),
        lastName = this?.lastName.orEmpty(),
        email = this?.email.orEmpty(),
        avatarUrl = this?.avatarUrl.orEmpty(),
        entityType = this?.entityType.orEmpty(),
        updatedAt = this?.updatedAt.orEmpty(),
        archivedAt = this?.archivedAt.orEmpty()
    )

    /**
     * The ward receiver must be non-null; only its three fields are null-checked.
     */
    fun WardDto.mapToRoom(): Ward = Ward(
        userId = userId.orEmpty(),
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty()
    )
}
