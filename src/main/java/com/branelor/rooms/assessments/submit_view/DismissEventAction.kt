/*
 * A single-method interface, so a lambda can be passed and called as action().
 */
package com.branelor.rooms.assessments.submit_view

/** What the "unable to save" dialog does when it is closed. */
fun interface DismissEventAction {
    operator fun invoke()
}
