/*
 * Connects the login views to a LoginViewModel through a five-bit dirty mask: bits 0 to 3 mark
 * which of the four observed LiveData values changed, and bit 4 marks a new view model. The
 * library reports LiveData changes through onFieldChange, and setViewModel marks bit 4.
 * executeBindings re-fetches and re-registers the four LiveData, then updates only the views whose
 * own bit, or the view model bit, is set. Clicks go the other way: onClick reads the text fields
 * and calls the matching view model method.
 */
package com.branelor.agwsria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.branelor.agwsria.R;

import app.login.LoginViewModel;

/**
 * What the layout's binding expressions do: the error text, the progress and web sign-in
 * visibility and the remember-me check follow the view model; the buttons call it.
 */
public class LoginBindingImpl extends LoginBinding implements View.OnClickListener {
    /**
     * Local field ids, also used as bit positions in mDirtyFlags; they must stay 0 to 3 to match
     * the localFieldCount of 4 given to the base class.
     */
    private static final int FIELD_ERROR = 0;
    private static final int FIELD_LOADING = 1;
    private static final int FIELD_REMEMBER_ME = 2;
    private static final int FIELD_IS_LOADING = 3;
    private static final long DIRTY_VIEW_MODEL = 1L << 4;
    /**
     * (1 << 5) - 1 = 0x1F, which sets all four field bits and the view model bit, so the first
     * pass refreshes every view.
     */
    private static final long DIRTY_ALL = (1L << 5) - 1;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.first_panel, 1);
        sViewsWithIds.put(R.id.second_panel, 2);
        sViewsWithIds.put(R.id.et_email, 3);
        sViewsWithIds.put(R.id.et_password, 4);
        sViewsWithIds.put(R.id.cb_remember_me, 5);
        sViewsWithIds.put(R.id.tv_error, 6);
        sViewsWithIds.put(R.id.btn_login, 7);
        sViewsWithIds.put(R.id.btn_forgot_password, 8);
        sViewsWithIds.put(R.id.btn_google, 9);
        sViewsWithIds.put(R.id.btn_microsoft, 10);
        sViewsWithIds.put(R.id.et_reset_email, 11);
        sViewsWithIds.put(R.id.btn_reset_password, 12);
        sViewsWithIds.put(R.id.btn_back_to_login, 13);
        sViewsWithIds.put(R.id.overlay, 14);
        sViewsWithIds.put(R.id.wv_social_login, 15);
        sViewsWithIds.put(R.id.progress, 16);
    }

    private long mDirtyFlags = DIRTY_ALL;

    public LoginBindingImpl(DataBindingComponent component, View root) {
        // Seventeen slots: slot 0, which no id maps to, is cast to the container, and slots 1 to
        // 16 follow the id map below.
        this(component, root, mapBindings(component, root, 17, null, sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 4,
                (FrameLayout) bindings[0], (LinearLayout) bindings[1], (LinearLayout) bindings[2],
                (EditText) bindings[3], (EditText) bindings[4], (CheckBox) bindings[5],
                (TextView) bindings[6], (Button) bindings[7], (Button) bindings[8],
                (Button) bindings[9], (Button) bindings[10], (EditText) bindings[11],
                (Button) bindings[12], (Button) bindings[13], (View) bindings[14],
                (WebView) bindings[15], (ProgressBar) bindings[16]);
        setRootTag(root);
        // All six buttons share this object as their listener, and onClick tells them apart by
        // identity.
        btnLogin.setOnClickListener(this);
        btnForgotPassword.setOnClickListener(this);
        btnGoogle.setOnClickListener(this);
        btnMicrosoft.setOnClickListener(this);
        btnResetPassword.setOnClickListener(this);
        btnBackToLogin.setOnClickListener(this);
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
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    /** The "viewModel" variable id the mapper knows. */
    private static final int BR_VIEW_MODEL = 47;

    @Override
    public void setViewModel(LoginViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= DIRTY_VIEW_MODEL;
        }
        notifyPropertyChanged(BR_VIEW_MODEL);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids outside 0 to 3 are refused, so they neither set a bit nor cause a rebind.
        if (localFieldId < 0 || localFieldId > FIELD_IS_LOADING) {
            return false;
        }
        synchronized (this) {
            // For example, a rememberMe change arrives as id 2 and sets bit 0x4; returning true
            // lets the library schedule the rebind.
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
        LoginViewModel viewModel = mViewModel;
        // All four LiveData are fetched on every pass, even when only one bit is set, so the
        // registrations always follow the current view model; with no view model each is null and
        // its old registration is dropped.
        LiveData<String> error = viewModel != null ? viewModel.getErrorMessage() : null;
        LiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
        LiveData<Boolean> rememberMe = viewModel != null ? viewModel.getRememberMe() : null;
        LiveData<Boolean> isLoading = viewModel != null ? viewModel.isLoading() : null;
        // The index passed is the local field id that onFieldChange later receives for changes in
        // that LiveData.
        updateLiveDataRegistration(FIELD_ERROR, error);
        updateLiveDataRegistration(FIELD_LOADING, loading);
        updateLiveDataRegistration(FIELD_REMEMBER_ME, rememberMe);
        updateLiveDataRegistration(FIELD_IS_LOADING, isLoading);
        // Each branch tests its own bit or the view model bit; for example, dirty 0x4 runs only
        // the checkbox branch, while 0x10 runs all four.
        if ((dirty & ((1L << FIELD_ERROR) | DIRTY_VIEW_MODEL)) != 0) {
            tvError.setText(error != null ? error.getValue() : null);
        }
        if ((dirty & ((1L << FIELD_LOADING) | DIRTY_VIEW_MODEL)) != 0) {
            Boolean value = loading != null ? loading.getValue() : null;
            progress.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        }
        if ((dirty & ((1L << FIELD_REMEMBER_ME) | DIRTY_VIEW_MODEL)) != 0) {
            // A null LiveData or null value counts as unchecked, and setChecked is skipped when
            // the box already matches.
            boolean checked = rememberMe != null && Boolean.TRUE.equals(rememberMe.getValue());
            if (cbRememberMe.isChecked() != checked) {
                cbRememberMe.setChecked(checked);
            }
        }
        if ((dirty & ((1L << FIELD_IS_LOADING) | DIRTY_VIEW_MODEL)) != 0) {
            Boolean value = isLoading != null ? isLoading.getValue() : null;
            // The web sign-in view follows isLoading, a separate LiveData from the loading value
            // that drives the progress bar.
            wvSocialLogin.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        LoginViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        if (view == btnLogin) {
            // Passes the current field text as strings, empty when blank; no checks happen here.
            viewModel.login(etEmail.getText().toString(), etPassword.getText().toString());
        } else if (view == btnForgotPassword) {
            // Copies the typed email into the reset field before switching panels, so the reset
            // form starts with it filled in.
            etResetEmail.setText(etEmail.getText());
            viewModel.showResetPassword();
        } else if (view == btnResetPassword) {
            viewModel.resetPassword(etResetEmail.getText().toString());
        } else if (view == btnBackToLogin) {
            viewModel.showLogin();
        } else if (view == btnGoogle) {
            // The provider goes to socialLogin as a fixed lowercase string; the Google and
            // Microsoft buttons differ only in this string.
            viewModel.socialLogin("google");
        } else if (view == btnMicrosoft) {
            viewModel.socialLogin("microsoft");
        }
    }
}
