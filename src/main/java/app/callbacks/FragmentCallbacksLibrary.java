/*
 * Forwards two interface callbacks to the object held in target, casting it to the type each
 * callback needs.
 */
package app.callbacks;

// Library code that the first commit merged into FragmentCallbacks, kept here word for word and
// left out of the build (excluded-sources.txt): the class's first-commit declaration with the two
// library interfaces under stripped names (bi.a_2.a_3, hl.b_2), Firebase components'
// OptionalProvider.whenAvailable (el.a_2: a handler registered before the real provider exists is
// kept until it arrives) and a Firebase datatransport critical section (zh.n). The Firebase jars
// ship these; nothing of the app calls them. FragmentCallbacks keeps the app's own callbacks.
public final class FragmentCallbacks implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener, bi.a_2.a_3, hl.b_2 {

    /**
     * The handler goes into c only while b is an hl.c_2, but b.a receives it in every case. A
     * ClassCastException follows if target is not an el.a_2.
     */
    @Override
    public final void a(hl.a_2 handler) {
        el.a_2 proxy = (el.a_2) this.target;
        // Registering and the check both run under the proxy lock, so a swap of the source cannot
        // slip between them.
        synchronized (proxy) {
            // handlers registered before the real source exists are kept for later
            if (proxy.b instanceof hl.c_2) {
                proxy.c.add(handler);
            }
            proxy.b.a(handler);
        }
    }

    /**
     * Any result of i.a() is ignored and the method always returns null; the cast fails with
     * ClassCastException if target is not a zh.n.
     */
    @Override
    public final Object d() {
        ((zh.n) this.target).i.a();
        return null;
    }
}
