/*
 * Maps a picked reason number to its report type: 2 is bullying, 3 inappropriate, 4 illegal, and 5
 * is other, which is also what a new ReportState holds before anything is picked.
 */
package com.branelor.rooms.message_thread.ui

import org.junit.Assert.assertEquals
import org.junit.Test

/** Reporting a message (J45) sends the reason type of the picked reason; no pick means "other". */
class ReportReasonTest {

    @Test
    fun pickedReasonsMapToTheirTypesAndAnythingElseIsOther() {
        assertEquals(ReportState.REASON_BULLYING, 2.toReason())
        assertEquals(ReportState.REASON_INAPPROPRIATE, 3.toReason())
        assertEquals(ReportState.REASON_ILLEGAL, 4.toReason())
        assertEquals(ReportState.REASON_OTHER, 5.toReason())
        assertEquals(ReportState.REASON_OTHER, ReportState().reasonType)
    }
}
