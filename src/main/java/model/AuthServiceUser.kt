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
    val isGuardian: Boolean get() = roomsRole == "guardian"
}
