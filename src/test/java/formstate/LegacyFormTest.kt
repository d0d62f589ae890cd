/*
 * Seeds one legacy form into the stub server's store and reads it back through FormsRepository. It
 * then drives the form two ways: laying out views with FormLayoutBuilder under Robolectric, and
 * submitting a map of answers. The repository is lazy, so the seed insert happens on first use
 * inside each test, after the rule's server is up. Loading returns a flow whose first element is
 * the form. Submitting returns a state flow that starts in loading and ends in success, and the
 * test then reads the stored submission from the same store.
 */
package formstate

import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import app.core.State
import app.forms.ui.FormLayoutBuilder
import app.network.interceptors.SchoolPathInterceptor
import com.branelor.agwsria.R
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonParser
import formdata.FormsRepository
import formsapi.FormsApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.StubBackend

/**
 * The older forms (J24) against the stub backend: a forms section's form loads with its submit
 * address, is laid out field by field with one answer entry per input, and its answers are sent
 * as section.properties, only the ones given.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyFormTest {
    @get:Rule
    val backend = StubBackend()

    private val repository by lazy {
        // The seeded form belongs to section 209 and has three fields: an e-mail input, a radio
        // group with two options, and a free-text field.
        backend.server.store().insert("legacy_forms", JsonParser.parseString(
            """{"section_id": "209", "font_color": "#112233", "fields": [
              {"name": "email", "title": "E-mail", "hint": "you@example.org", "type": "email_field"},
              {"name": "grade", "title": "Grade", "hint": "Pick one", "type": "radio_buttons", "options": ["9", "10"]},
              {"name": "note", "title": "Note", "hint": "Anything else", "type": "text_field"}]}"""
        ).asJsonObject)
        // Only the school id is set here; the section comes from the argument passed to form().
        FormsRepository(backend.api(FormsApi::class.java, "api/", SchoolPathInterceptor().apply { schoolId = "101" }))
    }

    @Test
    fun theSectionsFormIsLaidOutWithOneEntryPerInput() = runBlocking {
        val form = repository.form("209").first()
        // The submit address is built from school 101 and section 209.
        assertEquals("v1/o/101/s/209/form_submissions.json", form.submitFormUrl)

        // The views need a themed context, so the app context is wrapped in AppTheme before the
        // Material text inputs are created.
        val context = android.view.ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val container = ConstraintLayout(context).also { android.widget.FrameLayout(context).addView(it) }
        val builder = FormLayoutBuilder(context, container, form.fontColor)
        form.build(builder)

        // Entries follow the field order, one per input, each keyed by its field name.
        assertEquals(listOf("email", "grade", "note"), builder.entries.map { it.fieldName })
        // Nothing answered yet: every entry reads empty.
        assertTrue(builder.entries.all { it.value.isEmpty() })
        (builder.entries[0].view as TextInputEditText).setText("ann@example.org")
        // Checking the second radio child makes that entry read the option's text, 10.
        val group = builder.entries[1].view as RadioGroup
        group.check(group.getChildAt(1).id)
        // The note was never answered, so its entry still reads empty.
        assertEquals(listOf("ann@example.org", "10", ""), builder.entries.map { it.value })
    }

    @Test
    fun answersAreSentAsSectionProperties() = runBlocking {
        val form = repository.form("209").first()
        // Only e-mail is answered, so it is the only value sent under section.properties.
        val body = mapOf<String, Any>("section" to mapOf("properties" to mapOf("email" to "ann@example.org")))

        val states = repository.submit(form.submitFormUrl, body).toList()

        assertTrue(states.first() is State.StateLoading)
        assertTrue(states.last() is State.StateSuccess)
        // Exactly one submission is expected, and the server keeps its properties object as sent.
        val stored = backend.server.store().all("legacy_form_submissions").single()
        assertEquals("ann@example.org", stored.getAsJsonObject("properties").get("email").asString)
    }

    @Test
    fun aSectionWithoutAFormLoadsNothing() = runBlocking {
        // Section 208 has no seeded form, so the flow completes without emitting anything instead
        // of failing.
        assertTrue(repository.form("208").toList().isEmpty())
    }
}
