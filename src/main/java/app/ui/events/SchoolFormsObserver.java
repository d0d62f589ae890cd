package app.ui.events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.o0_2;

import app.model.ClassItem;

import mn.i_2;

/**
 * Rebuilds the sections menu state whenever the observed source changes, reading the current
 * school and forms flag from the view model rather than from the value passed in.
 */
public final class SchoolFormsObserver implements o0_2 {
    public final l0_2 mediator;
    public final SectionsMenuViewModel viewModel;

    public SchoolFormsObserver(l0_2 mediator, SectionsMenuViewModel sectionsMenuViewModel) {
        this.mediator = mediator;
        this.viewModel = sectionsMenuViewModel;
    }

    @Override
    public final void d(Object obj) {
        n0_2 mediator = this.mediator;
        SectionsMenuViewModel sectionsMenuViewModel = this.viewModel;
        i_2.f(mediator, "$liveData");
        i_2.f(sectionsMenuViewModel, "this$0");
        LiveData<ClassItem> liveData = sectionsMenuViewModel.currentSchoolLiveData;
        LiveData<Boolean> liveData2 = sectionsMenuViewModel.schoolHasFormsLiveData;
        i_2.f(liveData, "currentSchoolLiveData");
        i_2.f(liveData2, "schoolHasFormsLiveData");
        ClassItem classItem = (ClassItem) liveData.d();
        Boolean bool = (Boolean) liveData2.d();
        // Emits null until both the school and the forms flag are known; the forms list is left
        // out here.
        mediator.k(classItem == null || bool == null ? null : new SectionsMenuState(classItem, bool.booleanValue(), null));
    }
}
