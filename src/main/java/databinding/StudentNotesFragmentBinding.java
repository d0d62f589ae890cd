/*
 * Exposes the notes list, the empty-state text and the loading indicator of the notes screen. The
 * layout declares no binding variables, so callers drive all three views directly through these
 * fields. Inflation goes through inflateInternal with the default DataBindingComponent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.agwsria.R;

/** Data binding of layout student_notes_fragment. */
public abstract class StudentNotesFragmentBinding extends ViewDataBinding {
    /**
     * No adapter or layout manager is set here; the owner of the binding must supply them.
     */
    @NonNull
    public final RecyclerView notesList;
    @NonNull
    public final TextView emptyState;
    @NonNull
    public final ProgressBar loadingView;

    /**
     * Views are passed by position; the concrete subclass passes 0 for localFieldCount.
     */
    protected StudentNotesFragmentBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView notesList, TextView emptyState, ProgressBar loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.notesList = notesList;
        this.emptyState = emptyState;
        this.loadingView = loadingView;
    }

    @NonNull
    public static StudentNotesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component explicitly, so the binding gets the same
        // component as DataBindingUtil.inflate would use.
        return ViewDataBinding.<StudentNotesFragmentBinding>inflateInternal(inflater, R.layout.student_notes_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StudentNotesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller adds the returned root view
        // itself.
        return inflate(inflater, null, false);
    }
}
