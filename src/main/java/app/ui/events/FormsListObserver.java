/*
 * Recomputes a SectionsMenuState from the view model and publishes it through the mediator each
 * time an observed Boolean source changes. The incoming value is cast to Boolean, and the state
 * itself is read fresh from the view model's organization, forms flag and forms list.
 */
package app.ui.events;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.model.ClassItem;

import com.branelor.media.forms_v2.provider.domain.models.FormV2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FormsListObserver implements Observer {
    public final MediatorLiveData mediator;
    public final SectionsMenuViewModel viewModel;

    public FormsListObserver(MediatorLiveData mediator, SectionsMenuViewModel sectionsMenuViewModel) {
        this.mediator = mediator;
        this.viewModel = sectionsMenuViewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        MutableLiveData mediator = this.mediator;
        SectionsMenuViewModel sectionsMenuViewModel = this.viewModel;
        // A non-Boolean value makes this cast throw ClassCastException.
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(mediator, "$liveData");
        Intrinsics.checkNotNullParameter(sectionsMenuViewModel, "this$0");
        LiveData<ClassItem> liveData = sectionsMenuViewModel.getOrganization();
        LiveData<Boolean> liveData2 = sectionsMenuViewModel.getSchoolHasForms();
        List<FormV2> list = sectionsMenuViewModel.getSchoolMenuForms();
        Intrinsics.checkNotNullParameter(liveData, "currentSchoolLiveData");
        Intrinsics.checkNotNullParameter(liveData2, "schoolHasFormsLiveData");
        ClassItem classItem = (ClassItem) liveData.getValue();
        Boolean bool2 = (Boolean) liveData2.getValue();
        // Taken together, the branches give null whenever the organization or the forms flag is
        // missing, because the inner test then also fails. With both present, a state is built
        // even if the forms list is null.
        if (classItem == null || bool2 == null) {
            if (classItem == null || bool2 == null || list == null) {
                obj = null;
            } else {
                obj = new SectionsMenuState(classItem, bool2.booleanValue(), list);
            }
        } else {
            obj = new SectionsMenuState(classItem, bool2.booleanValue(), list);
        }
        // LiveData.setValue must be called on the main thread; observers of the mediator get the
        // new state or null.
        mediator.setValue(obj);
    }
}
