/*
 * Declares the views and the two bound variables of an assessment list item layout for Android
 * data binding; a concrete subclass supplies the setters that store the item and view model and
 * schedule a rebind.
 */
package garritec;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.classwork.ui.ClassworkListViewModel;

import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import app.classwork.model.ClassworkItem.AssessmentItem;

public abstract class AssessmentItemBinding
extends ViewDataBinding {
    public static final int LAYOUT_VERSION = 0;
    public final MaterialButton button;
    public final Chip chip;
    public final MaterialTextView dateText;
    public final ExpandableTextView descriptionText;
    public final MaterialTextView pointsText;
    public final MaterialTextView questionsText;
    public final TextView titleText;
    /**
     * Set only through setAssessmentItem and setViewModel; the getters return these fields
     * directly and give null until a setter runs.
     */
    public AssessmentItem mAssessmentItem;
    public ClassworkListViewModel mViewModel;

    public AssessmentItemBinding(Object _bindingComponent, View _root, MaterialButton button, Chip chip, MaterialTextView dateText, ExpandableTextView descriptionText, MaterialTextView pointsText, MaterialTextView questionsText, TextView titleText) {
        // The 1 is the count of local observable fields the base class tracks, which
        // AssessmentItemBindingImpl uses for the view model's current-user StateFlow.
        super(_bindingComponent, _root, 1);
        this.button = button;
        this.chip = chip;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.pointsText = pointsText;
        this.questionsText = questionsText;
        this.titleText = titleText;
    }

    public AssessmentItem getAssessmentItem() {
        return mAssessmentItem;
    }

    public ClassworkListViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setAssessmentItem(AssessmentItem assessmentItem);

    public abstract void setViewModel(ClassworkListViewModel viewModel);
}
