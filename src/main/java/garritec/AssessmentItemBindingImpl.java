/*
 * Binds one assessment card in the classwork list: the setters record a dirty bit and request a
 * rebind, and executeBindings later copies the item's title, description, dates, points and
 * question count and the viewer's guardian status into the views. The viewer comes from the view
 * model's current-user StateFlow, which executeBindings registers as observed field 0 so that
 * onFieldChange can set bit 1 when it emits. Tapping the action button runs handleClick, which
 * asks the view model to navigate to the assessment or to its graded view. The setters,
 * onFieldChange, executeBindings and invalidateAll change mDirtyFlags only under the object's
 * lock.
 */
package garritec;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.style.StyleSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.classwork.ui.ClassworkListViewModel;
import app.helpers.AppHelpers;
import app.helpers.NavigationViewModel;
import app.questions.OpenAssessmentAction;
import app.rooms.gradedview.ViewGradedAssessmentAction;

import com.branelor.agwsria.R;
import com.branelor.core_ui.customviews.ExpandableTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;

import kotlinx.coroutines.flow.StateFlow;

import model.AuthServiceUser;

import callback.ClickCallback;

import enums.AssessmentTypes;

import app.classwork.model.ClassworkItem.AssessmentItem;

import app.ui.adapters.ContentDescriptionAdapter;

import ui.binding.ViewBindings;

public final class AssessmentItemBindingImpl
extends AssessmentItemBinding
implements ClickCallback.Listener {
    /**
     * Maps ids of views that carry no binding expression to their bindings array slots: chip4 to 8
     * and iv_clock to 9.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 1 = current user, 2 = assessment item, 4 = view model, 8 = rebind all.
    public long mDirtyFlags = -1L;
    /**
     * The only click listener, created with source id 1 and attached to the action button in
     * executeBindings when bit 8 is set.
     */
    public final ClickCallback mCallback9;

    static {
        sViewsWithIds.put(R.id.chip4, 8);
        sViewsWithIds.put(R.id.iv_clock, 9);
    }

    /** The mapper's form: the component first, as DataBinderMapperImpl creates every binding. */
    public AssessmentItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(root, bindingComponent);
    }

    /**
     * mapBindings fills 10 slots: tagged views in 0 to 7 and the sViewsWithIds views in 8 and 9.
     */
    public AssessmentItemBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private AssessmentItemBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton)bindings[7], (Chip)bindings[1], (MaterialTextView)bindings[6], (ExpandableTextView)bindings[3], (MaterialTextView)bindings[4], (MaterialTextView)bindings[5], (TextView)bindings[2]);
        Chip chip = (Chip)bindings[8];
        ImageView imageView = (ImageView)bindings[9];
        // Clears the tags mapBindings used to find the bound views; the root then stores this
        // binding under R.id.dataBinding so it can be looked up from the view.
        this.button.setTag(null);
        this.chip.setTag(null);
        ((MaterialCardView)bindings[0]).setTag(null);
        this.dateText.setTag(null);
        this.descriptionText.setTag(null);
        this.pointsText.setTag(null);
        this.questionsText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback9 = new ClickCallback(this, 1);
        // invalidateAll replaces the -1 from the field initializer with 8, so the first pass binds
        // every view and attaches the click listener.
        this.invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        StateFlow observedFlow = (StateFlow)object;
        if (fieldId != 0) {
            return false;
        }
        AssessmentItemBindingImpl assessmentItemBindingImpl = this;
        synchronized (assessmentItemBindingImpl) {
            assessmentItemBindingImpl.mDirtyFlags |= 1L;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown variable ids return false so the caller knows this layout does not declare that
        // variable.
        if (20 == variableId) {
            setAssessmentItem((AssessmentItem) variable);
        } else if (47 == variableId) {
            setViewModel((ClassworkListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void setAssessmentItem(AssessmentItem assessmentItem) {
        // Storing the field, setting bit 2 and calling requestRebind schedule a later
        // executeBindings pass that refreshes the item-dependent views; notifyPropertyChanged
        // informs listeners of this binding's properties.
        this.mAssessmentItem = assessmentItem;
        AssessmentItemBindingImpl assessmentItemBindingImpl = this;
        synchronized (assessmentItemBindingImpl) {
            assessmentItemBindingImpl.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(20);
        this.requestRebind();
    }

    @Override
    public final void setViewModel(ClassworkListViewModel classworkListViewModel) {
        // Bit 4 falls inside the 15 mask in executeBindings, so a new view model makes the next
        // pass re-read its current user and re-register the StateFlow.
        this.mViewModel = classworkListViewModel;
        AssessmentItemBindingImpl assessmentItemBindingImpl = this;
        synchronized (assessmentItemBindingImpl) {
            assessmentItemBindingImpl.mDirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(47);
        this.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId) {
        AssessmentItem assessmentItem = this.mAssessmentItem;
        NavigationViewModel viewModel = this.mViewModel;
        boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            int type = assessmentItem.type;
            switch (ClassworkListViewModel.ClassworkTypeIds.TYPE_IDS[AssessmentTypes.ordinal(type)]) {
                default: {
                    String assessmentId = assessmentItem.assessmentId;
                    String title = assessmentItem.title;
                    viewModel.navigateTo(new OpenAssessmentAction(assessmentId, title));
                    break;
                }
                case 1: {
                    String assessmentId = assessmentItem.assessmentId;
                    String title = assessmentItem.title;
                    String points = assessmentItem.points;
                    String maxPoints = assessmentItem.maxPoints;
                    String questionCount = assessmentItem.questionCount;
                    viewModel.navigateTo(new ViewGradedAssessmentAction(assessmentId, title, points, maxPoints, questionCount));
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        // Takes and clears the dirty bits under the lock, so a setter that runs during the pass
        // sets a fresh bit and triggers another pass.
        long dirtyFlags;
        AssessmentItemBindingImpl assessmentItemBindingImpl = this;
        synchronized (assessmentItemBindingImpl) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AssessmentItem assessmentItem = this.mAssessmentItem;
        ClassworkListViewModel classworkListViewModel = this.mViewModel;
        // 15 covers all four bits, 10 covers the item bit 2 plus the rebind-all bit 8. For example
        // a new view model alone (4) gives 15 & 4 = 4, which redoes the button, while 10 & 4 = 0
        // leaves the texts alone.
        long changedFlags = 15L & dirtyFlags;
        AuthServiceUser authServiceUser = null;
        String description = null;
        boolean chipVisible;
        String title;
        boolean descriptionVisible;
        boolean isGuardian;
        if (changedFlags != 0L) {
            if ((dirtyFlags & 10L) != 0L) {
                if (assessmentItem != null) {
                    description = assessmentItem.description;
                    chipVisible = assessmentItem.chipVisible;
                    title = assessmentItem.title;
                } else {
                    description = null;
                    title = null;
                    chipVisible = false;
                }
                // A null description counts as non-empty and is shown; only an empty string hides
                // the view.
                descriptionVisible = !(description != null ? description.isEmpty() : false);
            } else {
                description = null;
                title = null;
                chipVisible = false;
                descriptionVisible = false;
            }
            StateFlow currentUser = null;
            if (classworkListViewModel != null) {
                currentUser = classworkListViewModel.getCurrentUser();
            }
            // Registering even a null flow replaces any earlier registration, so local field 0
            // follows the view model now set.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, currentUser);
            if (currentUser != null) {
                authServiceUser = (AuthServiceUser)currentUser.getValue();
            }
            isGuardian = authServiceUser != null ? authServiceUser.isGuardian() : false;
        } else {
            title = null;
            isGuardian = false;
            chipVisible = false;
            descriptionVisible = false;
        }
        if ((dirtyFlags & 8L) != 0L) {
            this.button.setOnClickListener(this.mCallback9);
        }
        if (changedFlags != 0L) {
            MaterialButton materialButton = this.button;
            // Hidden for submitted assessments and for guardians.
            materialButton.setVisibility(assessmentItem.type != 3 && !isGuardian ? 0 : 4);
            // The visibility values 0 and 4 just above are View.VISIBLE and View.INVISIBLE, so a
            // hidden button keeps its space; for the text, ordinal 1 gives resume, 3 gives view
            // and any other value start.
            int typeOrdinal = AssessmentTypes.ordinal(assessmentItem.type);
            materialButton.setText(typeOrdinal != 1
                    ? typeOrdinal != 3 ? materialButton.getResources().getText(R.string.start)
                    : materialButton.getResources().getText(R.string.view)
                    : materialButton.getResources().getText(R.string.resume));
        }
        if ((dirtyFlags & 10L) != 0L) {
            ViewBindings.setVisibleIfTrue(this.chip, chipVisible);
            MaterialTextView dateText = this.dateText;
            int type = assessmentItem.type;
            // Type 4 shows the graded date, 3 the submitted date and any other type the due date,
            // each date formatted twice through AppHelpers for the string's two placeholders.
            if (type == 4) {
                dateText.setText(dateText.getResources().getString(R.string.graded_date, AppHelpers.formatCalendar(assessmentItem.gradedDate), AppHelpers.formatCalendarDate(assessmentItem.gradedDate)));
            } else if (type == 3) {
                dateText.setText(dateText.getResources().getString(R.string.submitted_date, AppHelpers.formatCalendar(assessmentItem.submittedDate), AppHelpers.formatCalendarDate(assessmentItem.submittedDate)));
            } else {
                dateText.setText(dateText.getResources().getString(R.string.due_date, AppHelpers.formatCalendar(assessmentItem.dueDate), AppHelpers.formatCalendarDate(assessmentItem.dueDate)));
            }
            ViewBindings.setVisibleIfTrue(this.descriptionText, descriptionVisible);
            ContentDescriptionAdapter.setText(this.descriptionText, description);
            MaterialTextView pointsText = this.pointsText;
            // Empty maxPoints leaves pointsText as it is; otherwise maxPoints must parse as an
            // int, or parseInt throws NumberFormatException, and the parsed value picks the plural
            // form.
            if (assessmentItem.maxPoints.length() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Graded items lead with the earned points: points "8" and maxPoints "10" give
                // "8/" followed by the points plural formatted with "10", and the bold span then
                // covers the first 1 character, "8".
                if (assessmentItem.type == 4) {
                    builder.append(assessmentItem.points).append("/");
                }
                builder.append(pointsText.getResources().getQuantityString(R.plurals.points, Integer.parseInt(assessmentItem.maxPoints), assessmentItem.maxPoints));
                // Bold the earned points when graded, otherwise the maximum points.
                builder.setSpan(new StyleSpan(1), 0, assessmentItem.type == 4 ? assessmentItem.points.length() : assessmentItem.maxPoints.length(), 33);
                SpannedString spannedString = SpannedString.valueOf(builder);
                pointsText.setText(spannedString);
                pointsText.setContentDescription(builder.toString());
            }
            MaterialTextView questionsText = this.questionsText;
            // Same pattern for the question count: empty leaves the view unchanged, otherwise the
            // count must parse as an int and its first questionCount.length() characters are bold.
            if (assessmentItem.questionCount.length() > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(questionsText.getResources().getQuantityString(R.plurals.questions, Integer.parseInt(assessmentItem.questionCount), assessmentItem.questionCount));
                builder.setSpan(new StyleSpan(1), 0, assessmentItem.questionCount.length(), 33);
                SpannedString spannedString = SpannedString.valueOf(builder);
                questionsText.setText(spannedString);
                questionsText.setContentDescription(builder.toString());
            }
            ContentDescriptionAdapter.setText(this.titleText, title);
            // Content descriptions are set only when getBuildSdkInt reports 4 or higher.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.descriptionText.setContentDescription(description);
                this.titleText.setContentDescription(title);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        AssessmentItemBindingImpl assessmentItemBindingImpl = this;
        synchronized (assessmentItemBindingImpl) {
            long l10 = this.mDirtyFlags;
            long l11 = 0L;
            boolean bl2 = l10 != l11;
            return bl2;
        }
    }

    @Override
    public final void invalidateAll() {
        AssessmentItemBindingImpl assessmentItemBindingImpl = this;
        synchronized (assessmentItemBindingImpl) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }
}
