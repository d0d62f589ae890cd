/*
 * Adds a forms section and its field layout to the stub store, then opens that section in the app
 * and sends the form. Each field in the inserted layout becomes an input inside form_container, in
 * list order, with the submit button below. Only the filled e-mail field reaches the stored
 * submission's properties. After sending, the button reads "Sending" until its animated icon ends.
 * The test fires the icon's end callbacks by hand, then advances the main looper to see the
 * success text, and a second later the button and empty inputs as they began.
 */
package schoolinfo

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.branelor.media.forms.ui.FormsFragment
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import testsupport.AppLauncher

/**
 * J24, the older forms through the app: a forms section opens its form, laid out field by field;
 * the answers given are sent, the button tells it went through, and the form starts afresh.
 */
class LegacyFormJobTest : AppLauncher() {

    @Test
    fun openAFormAndSendIt() {
        server.store().insert("sections", JsonParser.parseString(
            """{"id": "212", "school_id": "101", "name": "Registration", "icon": "forms", "name_underscore": "forms",
              "position": 12, "features": ["forms"], "first_filter": null, "links": {"forms": null}, "section_filters": []}""").asJsonObject)
        // The form row points to the section inserted above through section_id 212. Its fields
        // list sets the order the inputs appear in.
        server.store().insert("legacy_forms", JsonParser.parseString(
            """{"section_id": "212", "font_color": "#112233", "fields": [
              {"name": "email", "title": "E-mail", "hint": "you@example.org", "type": "email_field"},
              {"name": "note", "title": "Note", "hint": "Anything else", "type": "text_field"}]}""").asJsonObject)
        signIn()
        openSection("Registration")
        await<View>("submit_button")
        assertEquals(listOf("Registration", "E-mail", "Note", "Submit"), screenText().dropWhile { it != "Registration" }.take(4))

        // Walks the container's view tree depth first, so index 0 is the e-mail input and index 1
        // the note. It is called again at the end to read the inputs after the reset.
        fun inputs(): List<EditText> = mutableListOf<EditText>().also { found ->
            fun walk(v: View) { if (v is EditText) found += v; if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            walk(find<ViewGroup>("form_container")!!)
        }
        inputs()[0].setText("grace.parker@example.org")
        val form = fragments().filterIsInstance<FormsFragment>().single()
        form.bSubmit.performClick()
        settle()
        // The note was left empty and is absent from properties, which holds only the e-mail key.
        assertEquals("""{"email":"grace.parker@example.org"}""", server.store().all("legacy_form_submissions").single().get("properties").toString())
        assertEquals("Sending", form.bSubmit.text.toString())

        // Robolectric runs no animated vector drawable: the sending icon's end is given to the
        // callbacks the screen registered, as the platform would after its 1.2 seconds.
        val icon = form.bSubmit.icon as AnimatedVectorDrawable
        // Reflection reads the private callback list the screen registered on the button's icon.
        val callbacks = AnimatedVectorDrawable::class.java.getDeclaredField("mAnimationCallbacks").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (callbacks.get(icon) as List<Animatable2.AnimationCallback>).toList().forEach { it.onAnimationEnd(icon) }
        // 300 ms after the icon's end, the button shows the success string resource.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(form.getString(com.branelor.agwsria.R.string.form_success), form.bSubmit.text.toString())
        // A further 1000 ms brings the button back to Submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        settle()
        assertEquals("Submit", form.bSubmit.text.toString())
        // Both inputs read empty once the form starts afresh.
        assertEquals(listOf("", ""), inputs().map { it.text.toString() })
    }
}
