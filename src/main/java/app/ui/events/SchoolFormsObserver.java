/*
 * Rebuilds the sections-menu state from the view model's current organization and forms flag and
 * sets it on the mediator each time an observed source changes. The value passed to onChanged is
 * never read, so the source's type does not matter.
 */
package app.ui.events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.model.ClassItem;

import kotlin.jvm.internal.Intrinsics;

public final class SchoolFormsObserver implements Observer {
    public final MediatorLiveData mediator;
    public final SectionsMenuViewModel viewModel;

    public SchoolFormsObserver(MediatorLiveData mediator, SectionsMenuViewModel sectionsMenuViewModel) {
        this.mediator = mediator;
        this.viewModel = sectionsMenuViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        MutableLiveData mediator = this.mediator;
        SectionsMenuViewModel sectionsMenuViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(mediator, "$liveData");
        Intrinsics.checkNotNullParameter(sectionsMenuViewModel, "this$0");
        LiveData<ClassItem> liveData = sectionsMenuViewModel.getOrganization();
        LiveData<Boolean> liveData2 = sectionsMenuViewModel.getSchoolHasForms();
        Intrinsics.checkNotNullParameter(liveData, "currentSchoolLiveData");
        Intrinsics.checkNotNullParameter(liveData2, "schoolHasFormsLiveData");
        // Example: if the organization is set but the forms flag is still null, the mediator gets
        // null. Once the flag becomes true, it gets a state holding that organization, true and
        // getSchoolMenuForms().
        ClassItem classItem = (ClassItem) liveData.getValue();
        Boolean bool = (Boolean) liveData2.getValue();
        // Emits null until both the school and the forms flag are known; the menu's forms loaded so
        // far are kept.
        mediator.setValue(classItem == null || bool == null ? null : new SectionsMenuState(classItem, bool.booleanValue(), sectionsMenuViewModel.getSchoolMenuForms()));
    }
}
