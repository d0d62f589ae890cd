package classroom

import android.widget.Button
import android.widget.EditText
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sections.ClassSectionType
import com.branelor.app.submit_assignment.SubmitAssignmentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

/**
 * J41: the class stream opens on the class side with the class's posts; a tab asks its type; a post
 * translates; an assignment's card opens its submit screen, and once turned in what was handed in.
 */
class StreamJobTest : ClassSide() {
    @Test
    fun streamShowsPostsAndTabsFilter() {
        signInToClassSide()
        until { "Homework 5" in screenText() }
        val text = screenText()
        assertTrue(text.toString(), text.containsAll(listOf("Alan Reed", "We will have a quiz on Friday.", "Homework 5")))

        selectTab(1)
        val announcements = screenText()
        assertTrue(announcements.toString(), announcements.contains("We will have a quiz on Friday."))
        assertFalse(announcements.contains("Homework 5"))

        // Translating the announcement (into the device's language) shows the translated text.
        val before = Locale.getDefault()
        Locale.setDefault(Locale("es"))
        try {
            assertTrue(tap("Translate"))
            until { "Tendremos un examen el viernes." in screenText() }
        } finally {
            Locale.setDefault(before)
        }
        val translated = screenText()
        assertTrue(translated.toString(), translated.containsAll(listOf("Tendremos un examen el viernes.", "Show original")))
        assertFalse(translated.contains("We will have a quiz on Friday."))

        selectTab(0)
        until { "Submit" in screenText() }
        assertTrue(screenText().toString(), tap("Submit"))
        assertTrue(destination, destination.endsWith("submitAssignmentFragment"))
        val submit = top() as SubmitAssignmentFragment
        until { submit.viewModel.uiState.value?.id == "asg-1" }
        assertEquals("Homework 5", submit.viewModel.uiState.value?.title)

        find<EditText>("response_input")!!.setText("x = 3 for exercise 1")
        settle()
        find<Button>("stae_submit_button")!!.performClick()
        settle()
        // The turn-in's history shows; the stream picked again shows the card as it now stands.
        openSection(ClassSectionType.STREAMS)
        until { "View submission" in screenText() }
        assertTrue(screenText().toString(), tap("View submission"))
        assertTrue(destination, destination.endsWith("viewAssignmentFragment"))
        until { "x = 3 for exercise 1" in screenText() }
        assertTrue(screenText().toString(), screenText().contains("x = 3 for exercise 1"))
    }

    @Test
    fun aClassWithoutPostsShowsAnEmptyStream() {
        // Sam reads Algebra's stream, then picks Biology, which has no posts: the stream shows none.
        signInToClassSide()
        until { "Homework 5" in screenText() }
        find<View>("menu_button")!!.performClick()
        settle()
        row("classes_list", "Biology:102").performClick()
        until { find<RecyclerView>("streams_recycler")?.childCount == 0 }
        val posts = find<RecyclerView>("streams_recycler")!!
        assertEquals(rows(posts).toString(), 0, posts.childCount)
    }
}
