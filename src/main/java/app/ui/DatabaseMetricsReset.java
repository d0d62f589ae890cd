/*
 * Serves as either a database step or a completion callback, casting the shared target to
 * whichever type that path needs, so the constructor argument must match the path used. As a
 * database function it deletes every dropped-event row, then stamps the global state with the
 * store clock's current time; as a completion listener it counts down a latch.
 */
package app.ui;

import android.database.sqlite.SQLiteDatabase;

import app.concurrent.AppExecutors;
import app.persistence.MetricsStore;
import app.stats.StatsKey;
import app.tasks.CompletionListener;
import app.tasks.TaskResult;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class DatabaseMetricsReset implements com.google.android.material.tabs.e_2.b_2, MetricsStore.DatabaseFunction, CompletionListener {

    public final Object target;

    public DatabaseMetricsReset(Object target) {
        this.target = target;
    }

    @Override
    public final Object apply(Object arg) {
        final MetricsStore metricsWriter = (MetricsStore) this.target;
        final SQLiteDatabase database = (SQLiteDatabase) arg;
        StatsKey statsKey = MetricsStore.STATS_KEY;
        metricsWriter.getClass();
        database.compileStatement("DELETE FROM log_event_dropped").execute();
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + metricsWriter.clock.getTime()).execute();
        return null;
    }

    @Override
    public final Object onComplete(TaskResult mdef) {
        final CountDownLatch latch = (CountDownLatch) this.target;
        final ExecutorService executor = AppExecutors.EXECUTOR;
        latch.countDown();
        return null;
    }
}
