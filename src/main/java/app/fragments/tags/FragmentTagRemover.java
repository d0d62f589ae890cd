package app.fragments.tags;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

/**
 * Registered on a fragment manager; when a fragment is attached, it gets the owner's lifecycle
 * callback only if its tag was still pending.
 */
public final class FragmentTagRemover implements FragmentOnAttachListener {
    public final ThreadItemBindingBase owner;

    public FragmentTagRemover(ThreadItemBindingBase threadItemBindingBase2) {
        this.owner = threadItemBindingBase2;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        ThreadItemBindingBase threadItemBindingBase = this.owner;
        Intrinsics.checkNotNullParameter(threadItemBindingBase, "this$0");
        Collection pendingTags = threadItemBindingBase.pendingTags;
        TypeIntrinsics.asMutableCollection(pendingTags);
        // Only fragments whose tag was still pending get the lifecycle observer
        if (pendingTags.remove(fragment.getTag())) {
            fragment.getLifecycle().addObserver(threadItemBindingBase.fragmentCallback);
        }
    }
}
