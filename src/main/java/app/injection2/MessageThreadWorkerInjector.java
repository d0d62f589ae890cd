/*
 * Injects a MessageThreadWorker by setting its message thread repository to the app component's
 * memoized instance; a non-worker argument throws ClassCastException.
 */
package app.injection2;

import com.branelor.rooms.message_thread.ui.worker.MessageThreadWorker;

import dagger.android.AndroidInjector;

public final class MessageThreadWorkerInjector implements AndroidInjector {
    public final AppComponent filer;

    public MessageThreadWorkerInjector(AppComponent filer) {
        this.filer = filer;
    }

    @Override
    public final void inject(Object instance) {
        ((MessageThreadWorker) instance).messageThreadRepository = filer.messageThreadRepositoryProvider.get();
    }
}
