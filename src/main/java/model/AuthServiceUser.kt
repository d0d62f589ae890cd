package model

data class AuthServiceUser(
    val email: String = "",
    val avatar: String = "",
    val roomsRole: String = "",
    val pendingTermsOfUse: Boolean = true
) {
    /**
     * Exact, case-sensitive match; any other role value, including an empty one, is not a
     * guardian.
     */
    fun isGuardian(): Boolean = roomsRole == "guardian"

    /** A guardian only looks on: the class cards hide the actions that act for the student. */
    val isViewOnly: Boolean get() = isGuardian()
}
