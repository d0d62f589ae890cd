/*
 * Declares the terms screen's web view, progress bar, and decline and accept buttons as public
 * fields found by the subclass, plus the viewModel variable whose setter the subclass implements.
 * No binding here loads or reads the web view.
 */
package com.branelor.agwsria.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.login.TermsOfUseViewModel;

/**
 * Binding of layout terms_of_use_fragment: the terms page and the accept and decline buttons.
 */
public abstract class TermsOfUseBinding extends ViewDataBinding {
    public final WebView wvTermsOfUse;
    public final ProgressBar progress;
    public final Button btnDecline;
    public final Button btnAccept;

    protected TermsOfUseViewModel mViewModel;

    /**
     * localFieldCount is the number of LiveData slots the subclass may observe; the subclass
     * passes 3.
     */
    protected TermsOfUseBinding(DataBindingComponent component, View root, int localFieldCount,
            WebView wvTermsOfUse, ProgressBar progress, Button btnDecline, Button btnAccept) {
        super(component, root, localFieldCount);
        this.wvTermsOfUse = wvTermsOfUse;
        this.progress = progress;
        this.btnDecline = btnDecline;
        this.btnAccept = btnAccept;
    }

    public abstract void setViewModel(TermsOfUseViewModel viewModel);

    public TermsOfUseViewModel getViewModel() {
        return mViewModel;
    }
}
