/*
 * Keeps a short-answer text field and the view model in step in both directions. A TextWatcher
 * added in the constructor reports each edit through onTextAnswerChanged, together with the item's
 * id. executeBindings writes the item's stored answer into the field and refreshes the counter.
 * setItem and setViewModel set dirty bits and request a rebind, but a pass acts only on the item
 * bit. mBinding keeps the write made during binding from being reported as typing.
 */
package app.questions.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import app.questions.SubmitAssessmentViewModel;
import app.questions.TextFieldWatcher;
import app.questions.databinding.QuestionFieldBinding;
import app.quiz.QuestionUI;
import app.quiz.QuestionUI.QuestionTextUI;
import com.branelor.agwsria.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public class ShortAnswerBindingImpl extends ShortAnswerBinding {
    private static final int BR_ITEM = 27;
    private static final int BR_VIEW_MODEL = 47;
    /**
     * All three bits are set: setItem uses 0x1 and setViewModel uses 0x2, so a full invalidation
     * also rebinds the item.
     */
    private static final long DIRTY_ALL = 0x7L;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.answer_field, 1);
        sViewsWithIds.put(R.id.text_field, 2);
        sViewsWithIds.put(R.id.char_counter, 3);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public ShortAnswerBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ShortAnswerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // answer_field is wrapped in its own QuestionFieldBinding for layout question_field.
        super(bindingComponent, root, 0, (QuestionFieldBinding) bind(bindingComponent, (View) bindings[1], R.layout.question_field), (TextInputLayout) bindings[2], (MaterialTextView) bindings[3]);
        setRootTag(root);
        EditText editText = this.textField.getEditText();
        // getEditText can return null; then no watcher is attached and typing is never reported.
        if (editText != null) {
            // What is typed becomes the question's answer in the view model.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    QuestionUI.QuestionTextUI item = mItem;
                    SubmitAssessmentViewModel viewModel = mViewModel;
                    // Both variables must be set, and the edit must not come from executeBindings.
                    // While item is still null, an edit is dropped.
                    if (item != null && viewModel != null && !mBinding) {
                        viewModel.onTextAnswerChanged(item.getId(), s.toString());
                    }
                }
            });
        }
        invalidateAll();
    }

    /** True while the bound answer is written into the field, so that is not reported as typing. */
    private boolean mBinding;
    private TextFieldWatcher mCounterWatcher;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = DIRTY_ALL;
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
        if (variableId == BR_ITEM) {
            setItem((QuestionTextUI) variable);
            return true;
        }
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((SubmitAssessmentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable QuestionTextUI item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR_ITEM);
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SubmitAssessmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Setting the view model needs no view update, because the watcher reads mViewModel at
            // each edit; the bit only forces a pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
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
        QuestionUI.QuestionTextUI item = mItem;
        EditText editText = this.textField.getEditText();
        // A null item, or a pass without the item bit, leaves the field and the counter as they
        // were.
        if ((dirtyFlags & 0x1L) != 0 && item != null && editText != null) {
            // android:text="@{item.textAnswer}"; the counter shows the length against the limit.
            if (mCounterWatcher != null) editText.removeTextChangedListener(mCounterWatcher);
            // The earlier watcher is removed just above, so the field carries one counter watcher
            // however often the item changes.
            mCounterWatcher = new TextFieldWatcher(this.charCounter, item);
            editText.addTextChangedListener(mCounterWatcher);
            // A null answer binds as an empty field, so the counter reads 0/200 when the limit is
            // 200.
            String text = item.getTextAnswer() != null ? item.getTextAnswer() : "";
            mBinding = true;
            // setText fires the text watchers at once, so mBinding is true around it; identical
            // text is not written again.
            if (!text.contentEquals(editText.getText())) editText.setText(text);
            mBinding = false;
            // For example, a 12-character answer with a limit of 50 shows 12/50.
            this.charCounter.setText(text.length() + "/" + item.getCharLimit());
        }
        this.answerField.executePendingBindings();
    }
}
