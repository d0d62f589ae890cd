/*
 * Creates a new assignment worker injector for each AssignmentMessageThreadWorker, sharing the app
 * component.
 */
package app.injection2;

import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;

import dagger.android.AndroidInjector;

public final class AssignmentWorkerSubcomponentBuilder implements AndroidInjector.Factory {
    public final AppComponent component;

    public AssignmentWorkerSubcomponentBuilder(AppComponent component) {
        this.component = component;
    }

    /**
     * The cast and getClass() throw on a wrong type or null; the instance is checked but not kept.
     */
    @Override
    public final AndroidInjector create(Object instance) {
        ((AssignmentMessageThreadWorker) instance).getClass();
        return new AssignmentWorkerSubcomponent(component);
    }
}
