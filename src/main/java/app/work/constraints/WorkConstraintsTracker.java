/*
 * Combines seven h2.c_2 trackers, all built from the application context and the same
 * configuration. areConstraintsMet reports a work id as blocked when any tracker matches it.
 * replaceWorkSpecs detaches this object from each tracker, passes the new collection to all of
 * them, then attaches itself again. reset clears trackers and unregisters them from their
 * registry. All three methods hold the same lock, so a check never runs during a replacement or
 * reset.
 */
package app.work.constraints;

import android.content.Context;

import b2.k_2;

import h2.e_2;
import h2.f_2;
import h2.g_2;
import h2.h_2;

import java.util.Collection;

public final class WorkConstraintsTracker implements h2.c_2.a_2 {
    public static final String TAG = k_2.e("WorkConstraintsTracker");
    public final ConstraintsCallback controller;
    public final h2.c_2<?>[] constraintTrackers;
    /**
     * Guards constraintTrackers' state across the three public methods.
     */
    public final Object lock;

    public WorkConstraintsTracker(Context context, n2.a_2 configuration, ConstraintsCallback controller) {
        // The application context is passed on, so trackers never hold the caller's context.
        Context applicationContext = context.getApplicationContext();
        this.controller = controller;
        this.constraintTrackers = new h2.c_2[]{new h2.a_2(applicationContext, configuration), new h2.b_2(applicationContext, configuration), new h_2(applicationContext, configuration), new h2.d_2(applicationContext, configuration), new g_2(applicationContext, configuration), new f_2(applicationContext, configuration), new e_2(applicationContext, configuration)};
        this.lock = new Object();
    }

    public final boolean areConstraintsMet(String str) {
        synchronized (this.lock) {
            // The first tracker with a non-null b, c(b) true and the id in a logs the match and
            // returns false. The result is true only when no tracker matches, including when every
            // a is empty.
            for (h2.c_2 next : this.constraintTrackers) {
                Object obj = next.b;
                if (obj != null && next.c(obj) && next.a.contains(str)) {
                    k_2.c().a(TAG, String.format("Work %s constrained by %s", new Object[]{str, next.getClass().getSimpleName()}));
                    return false;
                }
            }
            return true;
        }
    }

    public final void replaceWorkSpecs(Collection collection) {
        synchronized (this.lock) {
            // The three passes run in order. First, any tracker with a d has it cleared and
            // e(null, b) called. Next, d(collection) runs on every tracker. Last, this object is
            // set as d and e(this, b) is called where it isn't already.
            for (h2.c_2 next : this.constraintTrackers) {
                if (next.d != null) {
                    next.d = null;
                    next.e(null, next.b);
                }
            }
            for (h2.c_2<?> next2 : this.constraintTrackers) {
                next2.d(collection);
            }
            for (h2.c_2 next3 : this.constraintTrackers) {
                if (next3.d != this) {
                    next3.d = this;
                    next3.e(this, next3.b);
                }
            }
        }
    }

    public final void reset() {
        synchronized (this.lock) {
            for (h2.c_2 next : this.constraintTrackers) {
                // Trackers with an empty a are skipped. Otherwise a is cleared and the tracker is
                // removed from registry d under registry.c's lock, and registry.d() runs once that
                // set becomes empty.
                if (!next.a.isEmpty()) {
                    next.a.clear();
                    i2.d_2 registry = next.c;
                    synchronized (registry.c) {
                        if (registry.d.remove(next)) {
                            if (registry.d.isEmpty()) {
                                registry.d();
                            }
                        }
                    }
                }
            }
        }
    }
}
