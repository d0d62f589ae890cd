/*
 * Offers two ways to run work. mainExecutor posts runnables to a Handler on the main looper, and
 * executeInBackground hands them to a SerialExecutor built over the service supplied at
 * construction.
 */
package app.executors;

import android.os.Handler;
import android.os.Looper;

import app.concurrent.SerialExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor implements TaskExecutor {
    /**
     * Binding the Handler to the main looper makes posted runnables run on the main thread
     * whichever thread calls execute.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Executor mainExecutor = new Executor() {
        @Override
        public final void execute(Runnable runnable) {
            MainThreadExecutor.this.mainHandler.post(runnable);
        }
    };
    public final SerialExecutor serialExecutor;

    public MainThreadExecutor(ExecutorService service) {
        this.serialExecutor = new SerialExecutor(service);
    }

    public final void executeInBackground(Runnable runnable) {
        this.serialExecutor.execute(runnable);
    }
}
