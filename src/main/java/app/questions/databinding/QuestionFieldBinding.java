/*
 * Base of the question header binding that the answer rows include: it exposes the title,
 * description and points views and keeps the question and answer count that the implementation
 * writes into them.
 */
package app.questions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.quiz.QuestionUI;
import com.branelor.agwsria.R;
import java.lang.Integer;

/** Data binding of layout question_field; variables: item, answers. */
public abstract class QuestionFieldBinding extends ViewDataBinding {
    @NonNull
    public final TextView questionTitle;
    @NonNull
    public final TextView questionDescription;
    @NonNull
    public final TextView questionPoints;
    /**
     * Typed as the common QuestionUI, so choice and text questions bind the same header.
     */
    @Nullable
    protected QuestionUI mItem;
    /**
     * Boxed so it can be unset; the implementation then shows an empty value in its place.
     */
    @Nullable
    protected Integer mAnswers;

    protected QuestionFieldBinding(Object bindingComponent, View root, int localFieldCount, TextView questionTitle, TextView questionDescription, TextView questionPoints) {
        super(bindingComponent, root, localFieldCount);
        this.questionTitle = questionTitle;
        this.questionDescription = questionDescription;
        this.questionPoints = questionPoints;
    }

    public abstract void setItem(@Nullable QuestionUI item);

    @Nullable
    public QuestionUI getItem() {
        return mItem;
    }

    /**
     * Implementations store the count, mark it dirty and schedule a rebind.
     */
    public abstract void setAnswers(@Nullable Integer answers);

    @Nullable
    public Integer getAnswers() {
        return mAnswers;
    }

    @NonNull
    public static QuestionFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates question_field with the default binding component.
        return ViewDataBinding.<QuestionFieldBinding>inflateInternal(inflater, R.layout.question_field, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QuestionFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and not attached, so the caller must add the root view itself.
        return inflate(inflater, null, false);
    }
}
