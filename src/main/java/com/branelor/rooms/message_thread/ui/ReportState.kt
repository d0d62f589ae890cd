/*
 * Holds what the report screen has gathered and turns the screen's reason index into the reason
 * type string the report sends. toReason is the only path from an index to one of these constants.
 */
package com.branelor.rooms.message_thread.ui

/**
 * What the report screen has gathered so far: the reported message and the reason type sent
 * with the report.
 */
class ReportState(
    @JvmField var messageId: String = "",
    @JvmField var reasonType: String = REASON_OTHER
) {
    /**
     * These are the four reason type values. A new ReportState uses REASON_OTHER until a reason is
     * picked.
     */
    companion object {
        const val REASON_BULLYING = "REASON_TYPE_BULLYING"
        const val REASON_INAPPROPRIATE = "REASON_TYPE_INAPPROPRIATE"
        const val REASON_ILLEGAL = "REASON_TYPE_ILLEGAL"
        const val REASON_OTHER = "REASON_TYPE_OTHER"
    }
}

/**
 * The reason type of a reason index picked on the report screen (2 bullying, 3 inappropriate,
 * 4 illegal); any other index is "other".
 */
fun Int.toReason(): String = when (this) {
    2 -> ReportState.REASON_BULLYING
    3 -> ReportState.REASON_INAPPROPRIATE
    4 -> ReportState.REASON_ILLEGAL
    else -> ReportState.REASON_OTHER
}
