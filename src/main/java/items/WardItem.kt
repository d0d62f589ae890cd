package items

/** A guardian's ward as the ward picker lists it: the ward's user id and full name. */
data class WardItem(val wardId: String = "", val name: String = "")
