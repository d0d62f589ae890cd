/*
 * Checks how classwork is turned into list rows. source logs in as the stub student and builds a
 * ClassworkDataSource for room-12 with that token and one filter; a page is fetched, its final
 * state is taken, and mapToItems turns it into rows. Assignments and assessments come from
 * separate filters. The second test builds items straight from DTOs with a past due date, to pin
 * each status string to its numeric code and to say when the overdue chip shows.
 */
package classwork

import app.auth.network.AuthApi
import app.classwork.filter.ClassworkDataSource
import app.classwork.filter.ClassworkFilter
import app.classwork.model.ClassworkItem
import app.classwork.network.ClassworkApi
import app.classwork.network.ClassworkDto
import app.core.State
import com.branelor.auth.provider.repository.models.LoginUserDTO
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StubBackend

/**
 * The classwork list (J34): each tab asks the selected class's classwork of its kind, and each
 * assignment or assessment becomes a row with its status code and overdue chip.
 */
@RunWith(RobolectricTestRunner::class)
class ClassworkRulesTest {
    @get:Rule
    val backend = StubBackend()

    private fun source(filter: Int): ClassworkDataSource {
        val token = runBlocking {
            // A real login against the stub backend supplies the bearer token that later classwork
            // calls send.
            backend.api(AuthApi::class.java).login(LoginUserDTO("sam.parker@example.org", "student-pass-1")).body()!!.accessToken!!
        }
        return ClassworkDataSource(backend.api(ClassworkApi::class.java, "", backend.bearer(token)), "room-12", filter)
    }

    @Test
    fun eachTabListsTheClassworkOfItsKind() = runBlocking {
        val assignments = source(ClassworkFilter.FILTER_ASSIGNMENTS)
        // fetchPage emits a run of states; last() takes the final one, which must be a success,
        // and its data is the page.
        val page = (assignments.fetchPage(1, 20).last() as State.StateSuccess).data
        val rows = assignments.mapToItems(page)
        assertEquals(listOf("asg-1"), rows.map { it.id() })
        assertEquals(1, assignments.getPageCount(page))
        val assignment = rows[0] as ClassworkItem.AssignmentItem
        // maxPoints 10.0 becomes the points string 10, and assigned becomes status code 1.
        assertEquals("10" to 1, assignment.points to assignment.submission.status)

        val assessments = source(ClassworkFilter.FILTER_ASSESSMENTS)
        val quiz = assessments.mapToItems((assessments.fetchPage(1, 20).last() as State.StateSuccess).data)
        assertTrue(quiz.all { it is ClassworkItem.AssessmentItem })
        assertEquals("as-1", quiz.first().id())
    }

    @Test
    fun statusesAndTheOverdueChip() {
        // A due date in the past makes every item overdue, so only the status decides the chip.
        val past = "2020-01-01T10:00:00.000000Z"
        fun assignment(status: String) =
            ClassworkDataSource.toItem(ClassworkDto(id = "a", type = "assignment", dueAt = past, status = status)) as ClassworkItem.AssignmentItem
        fun assessment(status: String) =
            ClassworkDataSource.toItem(ClassworkDto(id = "q", type = "assessment", dueAt = past, status = status, points = 7.5, maxPoints = 10.0)) as ClassworkItem.AssessmentItem

        // Assignment statuses map to codes in this order: assigned 1, submitted 2, returned 3,
        // turned_in 4.
        assertEquals(listOf(1, 2, 3, 4), listOf("assigned", "submitted", "returned", "turned_in").map { assignment(it).submission.status })
        // Past due and not turned in: the chip shows; turned in: it does not.
        assertTrue(assignment("returned").chipVisible)
        assertFalse(assignment("turned_in").chipVisible)
        // Assessment statuses become a code held in type: assigned 1, in_progress 2, submitted 3,
        // graded 4.
        assertEquals(listOf(1, 2, 3, 4), listOf("assigned", "in_progress", "submitted", "graded").map { assessment(it).type })
        assertTrue(assessment("in_progress").chipVisible)
        assertFalse(assessment("submitted").chipVisible)
        // Points 7.5 keep their decimal, while maxPoints 10.0 drops it.
        assertEquals("7.5" to "10", assessment("graded").points to assessment("graded").maxPoints)
    }
}
