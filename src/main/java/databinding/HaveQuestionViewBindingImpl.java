/*
 * Keeps the question box's views in step with the expanded flag and the typed text. setExpanded,
 * or setVariable with BR_EXPANDED, sets a dirty bit and requests a rebind. executeBindings then
 * shows or hides the text field, counter and both buttons together and refreshes the count.
 * Between rebinds, a TextWatcher on the text field updates the counter after every edit. The
 * constructor attaches the watcher before calling invalidateAll, so the first rebind applies the
 * collapsed default.
 */
package databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.branelor.agwsria.R;

public class HaveQuestionViewBindingImpl extends HaveQuestionViewBinding {
    /** BR id of the variable "expanded". */
    public static final int BR_EXPANDED = 24;
    /**
     * Slot indices for mapBindings: 0 is the root layout and the six named views take 1 to 6,
     * giving an array of 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.character_count, 1);
        sViewsWithIds.put(R.id.et_question_text, 2);
        sViewsWithIds.put(R.id.expand_button, 3);
        sViewsWithIds.put(R.id.question_header, 4);
        sViewsWithIds.put(R.id.send_button, 5);
        sViewsWithIds.put(R.id.cancel_button, 6);
    }

    /**
     * Bit 0x1 marks expanded as changed and bit 0x2 marks a full invalidation. executeBindings
     * acts when either bit is set.
     */
    private long mDirtyFlags = -1;

    public HaveQuestionViewBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private HaveQuestionViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[6], (TextView) bindings[1], (EditText) bindings[2], (ImageButton) bindings[3],
                (LinearLayout) bindings[4], (Button) bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Runs after the root's own tag was cleared, and ties the root view to this binding.
        setRootTag(root);
        // android:text="@{String.valueOf(etQuestionText.text.length())}" of the counter
        etQuestionText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the whole text after each edit, treating null as 0. For
                // example, typing "Hi" into an empty field shows "2".
                characterCount.setText(String.valueOf(s == null ? 0 : s.length()));
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with only the full-invalidation bit, dropping any earlier 0x1.
            // The 0x3 mask in executeBindings still covers it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == BR_EXPANDED) {
            // The value is unboxed, so a null variable fails here instead of being read as false.
            // Callers must pass a Boolean.
            setExpanded((Boolean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Stores the value first, then marks bit 0x1 and announces the change under BR_EXPANDED
        // before scheduling the rebind that reads mExpanded.
        mExpanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_EXPANDED);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setExpanded(true) the flags are 0x1, and 0x1 & 0x3 is nonzero, so all
        // four views become VISIBLE. Right after construction the flags are 0x2 and mExpanded is
        // false, so the views become GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            // android:visibility="@{expanded ? View.VISIBLE : View.GONE}" on the question body
            int bodyVisibility = mExpanded ? View.VISIBLE : View.GONE;
            etQuestionText.setVisibility(bodyVisibility);
            characterCount.setVisibility(bodyVisibility);
            sendButton.setVisibility(bodyVisibility);
            cancelButton.setVisibility(bodyVisibility);
            // Also refreshes the count from the current text. The TextWatcher fires only on edits,
            // so without this line the counter would stay stale until the next change.
            characterCount.setText(String.valueOf(etQuestionText.length()));
        }
    }
}
