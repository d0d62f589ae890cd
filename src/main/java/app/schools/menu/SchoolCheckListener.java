/*
 * Reacts to a school's subscribe switch being turned off: it gathers the schools whose
 * isSubscribed is set and, when DateParser.isNullOrEmpty accepts that result, sets the switch back
 * to this school's stored isSubscribed value.
 */
package app.schools.menu;

import android.widget.CompoundButton;

import androidx.lifecycle.LiveData;

import app.core.DateParser;

import java.util.ArrayList;
import java.util.List;

import app.model.ClassItem;

public final class SchoolCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SchoolItemViewHolder fragment;
    public final ClassItem school;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SchoolItemViewHolder schoolItemViewHolder = this.fragment;
        ClassItem school = this.school;
        // Turning a switch on does nothing in this listener.
        if (!z) {
            SchoolsMenuViewModel schoolsMenuViewModel = schoolItemViewHolder.getBinding().getViewModel();
            LiveData schools;
            Iterable iterable;
            ArrayList checkedSchools;
            // A missing view model, schools LiveData or list value leaves checkedSchools null,
            // which still goes through the DateParser.isNullOrEmpty check below.
            if (schoolsMenuViewModel != null && (schools = schoolsMenuViewModel.getSchools()) != null && (iterable = (List) schools.getValue()) != null) {
                checkedSchools = new ArrayList<>();
                for (Object element : iterable) {
                    if (((ClassItem) element).isSubscribed) {
                        checkedSchools.add(element);
                    }
                }
            } else {
                checkedSchools = null;
            }
            if (DateParser.isNullOrEmpty(checkedSchools)) {
                schoolItemViewHolder.getBinding().subscribeSwitch.setChecked(school.isSubscribed);
            }
        }
    }

    public SchoolCheckListener(SchoolItemViewHolder holder, ClassItem school) {
        this.fragment = holder;
        this.school = school;
    }
}
