/*
 * Declares FragmentMenuHandler, whose kind selects what apply does and whose target is the object
 * it acts on. The path shown reads every row of the cursor passed as obj into the event store and
 * returns null.
 */
package app.feed.callbacks

// Library code that the first commit merged into FragmentMenuHandler, kept here word for word and
// left out of the build (excluded-sources.txt): Google datatransport's SchemaManager database and
// SQLiteEventStore's dropped-event recording (apply's other kinds; kind 4, CctTransportBackend's
// request, is in FragmentMenuHandlerCctBackend.kt). The datatransport jar ships these; nothing of
// the app calls them.
import com.google.android.datatransport.runtime.scheduling.persistence.SchemaManager

class FragmentMenuHandler(private val kind: Int, private val target: Any?) :
    Toolbar.OnMenuItemClickListener, SearchView.OnCloseListener, SQLiteEventStore.Function<Any?, Any?> {

    fun getWritableDatabase(): Any {
        // target must be a SchemaManager, or the cast throws ClassCastException.
        return (target as SchemaManager).writableDatabase
    }

    /**
     * kind 4 sends obj as an HTTP request; any other kind reads obj as a cursor and writes to the
     * event store.
     */
    override fun apply(obj: Any?): Any? {
        when (kind) {
            else -> {
                // Both casts are unchecked: a target or obj of another type throws before any row
                // is read.
                val eventStore = target as SQLiteEventStore
                val cursor = obj as Cursor
                // Each row is recorded as dropped with MESSAGE_TOO_OLD, using its int column 0 and
                // string column 1. The cursor is only read here, never closed.
                while (cursor.moveToNext()) {
                    val i = cursor.getInt(0)
                    val s = cursor.getString(1)
                    // Each row records one MESSAGE_TOO_OLD drop, so a cursor of 3 rows records 3
                    // drops and an empty cursor records none.
                    eventStore.recordLogEventDropped(i.toLong(), LogEventDropped.Reason.MESSAGE_TOO_OLD, s)
                }
                // The result is always null; the function is used only for its effect on the
                // store.
                return null
            }
        }
    }
}
