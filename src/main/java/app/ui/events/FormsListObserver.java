package app.ui.events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.o0_2;

import app.model.ClassItem;

import com.branelor.media.forms_v2.provider.domain.models.FormV2;

import java.util.List;

import mn.i_2;

/**
 * Rebuilds the sections menu state with the view model's forms list whenever the observed source
 * changes.
 */
public final class FormsListObserver implements o0_2 {
    public final l0_2 mediator;
    public final SectionsMenuViewModel viewModel;

    public FormsListObserver(l0_2 mediator, SectionsMenuViewModel sectionsMenuViewModel) {
        this.mediator = mediator;
        this.viewModel = sectionsMenuViewModel;
    }

    @Override
    public final void d(Object obj) {
        n0_2 mediator = this.mediator;
        SectionsMenuViewModel sectionsMenuViewModel = this.viewModel;
        Boolean bool = (Boolean) obj;
        i_2.f(mediator, "$liveData");
        i_2.f(sectionsMenuViewModel, "this$0");
        LiveData<ClassItem> liveData = sectionsMenuViewModel.currentSchoolLiveData;
        LiveData<Boolean> liveData2 = sectionsMenuViewModel.schoolHasFormsLiveData;
        List<FormV2> list = sectionsMenuViewModel.forms;
        i_2.f(liveData, "currentSchoolLiveData");
        i_2.f(liveData2, "schoolHasFormsLiveData");
        ClassItem classItem = (ClassItem) liveData.d();
        Boolean bool2 = (Boolean) liveData2.d();
        // The inner branch can only produce null, since it is entered only when the school or flag
        // is missing.
        if (classItem == null || bool2 == null) {
            if (classItem == null || bool2 == null || list == null) {
                obj = null;
            } else {
                obj = new SectionsMenuState(classItem, bool2.booleanValue(), list);
            }
        } else {
            // With school and flag known, the state is built even when the forms list is null.
            obj = new SectionsMenuState(classItem, bool2.booleanValue(), list);
        }
        mediator.k(obj);
    }
}
