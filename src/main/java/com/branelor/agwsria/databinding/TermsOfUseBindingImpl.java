/*
 * Binds the terms screen: three LiveData values of the view model enable accept and decline and
 * show the progress bar, and taps on accept call acceptTerms. A change of one LiveData arrives
 * through onFieldChange and sets its slot's bit, while setViewModel sets bit 3. executeBindings
 * swaps the bits out under the lock and updates only the views whose own bit or the view-model bit
 * is set.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.branelor.agwsria.R;

import app.login.TermsOfUseViewModel;

/**
 * What the layout's binding expressions do: accept and decline are enabled as the view model
 * says, the progress follows its loading state, and accept calls it.
 */
public class TermsOfUseBindingImpl extends TermsOfUseBinding implements View.OnClickListener {
    private static final int FIELD_ACCEPT_ENABLED = 0;
    private static final int FIELD_DECLINE_ENABLED = 1;
    private static final int FIELD_LOADING = 2;
    private static final long DIRTY_VIEW_MODEL = 1L << 3;
    /**
     * Bits 0 to 2 are the LiveData slots and bit 3 is the view model, so all four together give
     * 0xF.
     */
    private static final long DIRTY_ALL = (1L << 4) - 1;
    /** The "viewModel" variable id the mapper knows. */
    private static final int BR_VIEW_MODEL = 47;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.wv_terms_of_use, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.btn_decline, 3);
        sViewsWithIds.put(R.id.btn_accept, 4);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public TermsOfUseBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
    }

    private TermsOfUseBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Three local field slots, one per observed LiveData, numbered by the FIELD_ constants.
        super(component, root, 3, (WebView) bindings[1], (ProgressBar) bindings[2],
                (Button) bindings[3], (Button) bindings[4]);
        setRootTag(root);
        // Only accept gets a listener; taps on the decline button are not handled here.
        btnAccept.setOnClickListener(this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = DIRTY_ALL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == BR_VIEW_MODEL) {
            setViewModel((TermsOfUseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TermsOfUseViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEW_MODEL;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any id outside 0 to 2 is not one of this binding's slots and is ignored. For slot 2
        // (loading) the bit is 1 << 2 = 0x4, so the next pass refreshes only the progress bar.
        if (localFieldId < 0 || localFieldId > FIELD_LOADING) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TermsOfUseViewModel viewModel = mViewModel;
        LiveData<Boolean> acceptEnabled = viewModel != null ? viewModel.getAcceptEnabled() : null;
        LiveData<Boolean> declineEnabled = viewModel != null ? viewModel.getDeclineEnabled() : null;
        LiveData<Boolean> loading = viewModel != null ? viewModel.getLoadingState() : null;
        // Runs on every pass so the observers always follow the current view model; a null view
        // model unregisters all three slots.
        updateLiveDataRegistration(FIELD_ACCEPT_ENABLED, acceptEnabled);
        updateLiveDataRegistration(FIELD_DECLINE_ENABLED, declineEnabled);
        updateLiveDataRegistration(FIELD_LOADING, loading);
        if ((dirty & ((1L << FIELD_ACCEPT_ENABLED) | DIRTY_VIEW_MODEL)) != 0) {
            // Enabled only for a value of TRUE; a missing view model, a null value or FALSE all
            // disable accept.
            btnAccept.setEnabled(acceptEnabled != null && Boolean.TRUE.equals(acceptEnabled.getValue()));
        }
        if ((dirty & ((1L << FIELD_DECLINE_ENABLED) | DIRTY_VIEW_MODEL)) != 0) {
            // Decline stays available until the view model turns it off.
            Boolean value = declineEnabled != null ? declineEnabled.getValue() : null;
            // Any value other than FALSE enables the button; for example, with no view model at
            // all the value is null and decline is enabled.
            btnDecline.setEnabled(!Boolean.FALSE.equals(value));
        }
        if ((dirty & ((1L << FIELD_LOADING) | DIRTY_VIEW_MODEL)) != 0) {
            Boolean value = loading != null ? loading.getValue() : null;
            // Visible only for TRUE; null and FALSE both hide the bar with GONE, so it takes no
            // layout space.
            progress.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        TermsOfUseViewModel viewModel = mViewModel;
        if (viewModel != null && view == btnAccept) {
            viewModel.acceptTerms();
        }
    }
}
