/*
 * Adapts a host to two callback shapes: SwipeRefreshLayout calls onRefresh, and Kotlin code may
 * call the object as a no-argument function. Both paths reach the host with SOURCE_ID, so the host
 * can tell which of its callbacks fired.
 */
package app.ui.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The refresh listener a binding hands to its SwipeRefreshLayout (the generated
 * callback.OnRefreshListener): a pull to refresh calls back into the binding that owns it.
 */
public final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener, Function0<Unit> {

    public interface Host {
        void _internalCallbackOnRefresh(int sourceId);
    }

    /** The binding's one refresh callback has source id 1. */
    public static final int SOURCE_ID = 1;

    private final Host host;

    public RefreshCallback(Host host) {
        this.host = host;
    }

    @Override
    public void onRefresh() {
        host._internalCallbackOnRefresh(SOURCE_ID);
    }

    @Override
    public Unit invoke() {
        // Returns Unit only to satisfy Function0; the work is the same as onRefresh.
        onRefresh();
        return Unit.INSTANCE;
    }
}
