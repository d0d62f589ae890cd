/*
 * Injects an AssignmentMessageThreadWorker by setting its message thread repository from the app
 * component's memoized provider; inject casts its argument, so any other type throws
 * ClassCastException.
 */
package app.injection2;

import com.branelor.app.submit_assignment.worker.AssignmentMessageThreadWorker;

import dagger.android.AndroidInjector;

public final class AssignmentWorkerSubcomponent implements AndroidInjector {
    public final AppComponent appComponent;

    public AssignmentWorkerSubcomponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        injectAssignmentMessageThreadWorker((AssignmentMessageThreadWorker) instance);
    }

    private AssignmentMessageThreadWorker injectAssignmentMessageThreadWorker(
            AssignmentMessageThreadWorker instance) {
        // Every worker receives the same repository instance.
        instance.messageThreadRepository = appComponent.messageThreadRepositoryProvider.get();
        return instance;
    }
}
