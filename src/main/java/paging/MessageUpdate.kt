package paging

/**
 * A change to one row of a paged list already shown: its position and the payload handed to
 * the row's rebind (null rebinds it in full).
 */
class MessageUpdate(val position: Int, val payload: Any? = null)
