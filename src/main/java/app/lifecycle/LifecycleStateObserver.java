/*
 * Mirrors an observed lifecycle into the host's started field. Only start and stop events write
 * it; every other event, ON_DESTROY included, leaves the flag as it was, so it stays false after a
 * stop.
 */
package app.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final LifecycleHost host;

    public LifecycleStateObserver(LifecycleHost host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        LifecycleHost lifecycleHost = this.host;
        // The host is marked as started between ON_START and ON_STOP
        if (event == Lifecycle.Event.ON_START) {
            // Until the first ON_START arrives, the flag keeps whatever value the host already
            // held.
            lifecycleHost.started = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            lifecycleHost.started = false;
        }
    }
}
