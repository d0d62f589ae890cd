/*
 * Runs when the fragment manager reports a fragment through q. If that fragment's R value is still
 * in the owner's pendingTags, it is removed and the owner's shared fragmentCallback is added to
 * the fragment's h0.
 */
package app.fragments.tags;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.j0_2;
import androidx.fragment.app.n0_2;

import java.util.Collection;

import mn.i_2;
import mn.y;

public final class FragmentTagRemover implements n0_2 {
    /**
     * Supplies both the set of pending tags and the callback, so the state is shared with the
     * owner rather than kept here.
     */
    public final ThreadItemBindingBase owner;

    public FragmentTagRemover(ThreadItemBindingBase threadItemBindingBase2) {
        this.owner = threadItemBindingBase2;
    }

    @Override
    public final void q(j0_2 fragmentManager, Fragment fragment) {
        ThreadItemBindingBase threadItemBindingBase = this.owner;
        i_2.f(threadItemBindingBase, "this$0");
        Collection pendingTags = threadItemBindingBase.pendingTags;
        y.a(pendingTags);
        // Only fragments whose tag was still pending get the lifecycle observer
        if (pendingTags.remove(fragment.R)) {
            fragment.h0.a(threadItemBindingBase.fragmentCallback);
        }
    }
}
