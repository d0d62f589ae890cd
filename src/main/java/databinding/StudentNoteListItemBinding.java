/*
 * Declares the views of one note row (body, date, and a collapsed and an expanded icon) and its
 * single variable, the note. Inflation goes through inflateInternal with the default
 * DataBindingComponent. The concrete subclass implements setNote, which stores the note and
 * schedules a rebind; getNote returns the last stored note, which may be null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.agwsria.R;
import pbis.PbisNoteUI;

/** Data binding of layout student_note_list_item; variables: note. */
public abstract class StudentNoteListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView body;
    @NonNull
    public final TextView dateText;
    /**
     * The two icons are exposed as fields, but the concrete binding never writes them; whoever
     * owns the row sets them.
     */
    @NonNull
    public final ImageView collapsedIcon;
    @NonNull
    public final ImageView expandedIcon;
    @Nullable
    protected PbisNoteUI mNote;

    /**
     * The concrete subclass passes 0 for localFieldCount, since it observes no fields.
     */
    protected StudentNoteListItemBinding(Object bindingComponent, View root, int localFieldCount, TextView body, TextView dateText, ImageView collapsedIcon, ImageView expandedIcon) {
        super(bindingComponent, root, localFieldCount);
        this.body = body;
        this.dateText = dateText;
        this.collapsedIcon = collapsedIcon;
        this.expandedIcon = expandedIcon;
    }

    public abstract void setNote(@Nullable PbisNoteUI note);

    @Nullable
    public PbisNoteUI getNote() {
        return mNote;
    }

    @NonNull
    public static StudentNoteListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component explicitly, so the binding gets the same component as
        // DataBindingUtil.inflate would use.
        return ViewDataBinding.<StudentNoteListItemBinding>inflateInternal(inflater, R.layout.student_note_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StudentNoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller adds the returned root view
        // itself.
        return inflate(inflater, null, false);
    }
}
