/*
 * Declares the view fields and the expanded variable for the have_question_view layout: the
 * header, expand button, question text field, character counter, and send and cancel buttons. The
 * subclass supplies setExpanded, which stores the value into mExpanded and schedules a rebind.
 * getExpanded reads that field back. inflate builds the layout through inflateInternal with the
 * default binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.branelor.agwsria.R;

/** Data binding of layout have_question_view (HaveQuestionView); variable: expanded. */
public abstract class HaveQuestionViewBinding extends ViewDataBinding {
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final TextView characterCount;
    @NonNull
    public final EditText etQuestionText;
    @NonNull
    public final ImageButton expandButton;
    @NonNull
    public final LinearLayout questionHeader;
    @NonNull
    public final Button sendButton;

    /**
     * Holds the last value passed to setExpanded. It stays false until set, and the subclass
     * renders false by hiding the question body.
     */
    protected boolean mExpanded;

    /**
     * Receives already-resolved views from the subclass constructor and keeps them as final
     * fields. The parameter order, with the cancel button first, differs from the id slot order,
     * so the subclass casts must follow parameter positions.
     */
    protected HaveQuestionViewBinding(Object bindingComponent, View root, int localFieldCount, Button cancelButton, TextView characterCount,
            EditText etQuestionText, ImageButton expandButton, LinearLayout questionHeader, Button sendButton) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.characterCount = characterCount;
        this.etQuestionText = etQuestionText;
        this.expandButton = expandButton;
        this.questionHeader = questionHeader;
        this.sendButton = sendButton;
    }

    public abstract void setExpanded(boolean expanded);

    public boolean getExpanded() {
        return mExpanded;
    }

    @NonNull
    public static HaveQuestionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // returned unattached.
        return ViewDataBinding.<HaveQuestionViewBinding>inflateInternal(inflater, R.layout.have_question_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
