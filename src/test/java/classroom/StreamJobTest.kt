package classroom

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Locale

/** J41: the class stream opens on the class side with the class's posts; a tab asks its type; a post translates. */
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
    }
}
