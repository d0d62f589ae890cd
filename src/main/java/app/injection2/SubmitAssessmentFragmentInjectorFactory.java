/*
 * Hands each submit-assessment fragment a new subcomponent bound to the application and main
 * components held here.
 */
package app.injection2;

import com.branelor.rooms.assessments.submit_view.SubmitAssessmentFragment;
import dagger.android.AndroidInjector;

public final class SubmitAssessmentFragmentInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;

    public SubmitAssessmentFragmentInjectorFactory(AppComponent appComponent, MainInjectorComponent parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        ((SubmitAssessmentFragment) instance).getClass();
        // Unlike the pages and forms v2 factories, this one creates no extra per-fragment object.
        // The fragment is only type-checked, and null fails on getClass.
        return new SubmitAssessmentSubcomponent(appComponent, parentComponent);
    }
}
