/*
 * Declares the login screen binding: public handles for every view of layout login_fragment plus
 * the viewModel variable. The concrete binding fills the handles from the inflated tree,
 * implements setViewModel and wires up the clicks and observed values. This class only holds the
 * handles and the protected field that getViewModel reads.
 */
package com.branelor.agwsria.databinding;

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
import androidx.databinding.ViewDataBinding;

import app.login.LoginViewModel;

/**
 * Binding of layout login_fragment: the sign-in form (secondPanel), the reset-password form
 * (firstPanel) that slides over it, the web sign-in view and the progress and error views.
 */
public abstract class LoginBinding extends ViewDataBinding {
    /**
     * Filled from slot 0 of the mapped views, which no id maps to; the other handles come from
     * slots 1 to 16 in declaration order.
     */
    public final FrameLayout container;
    public final LinearLayout firstPanel;
    public final LinearLayout secondPanel;
    public final EditText etEmail;
    public final EditText etPassword;
    public final CheckBox cbRememberMe;
    /**
     * Shows the view model's current error message, or null text when there is no view model.
     */
    public final TextView tvError;
    public final Button btnLogin;
    public final Button btnForgotPassword;
    public final Button btnGoogle;
    public final Button btnMicrosoft;
    public final EditText etResetEmail;
    public final Button btnResetPassword;
    public final Button btnBackToLogin;
    public final View overlay;
    /**
     * Visible only while the view model's isLoading value is true, and gone otherwise.
     */
    public final WebView wvSocialLogin;
    /**
     * Visible only while getLoading holds true, and gone for false, null or no view model.
     */
    public final ProgressBar progress;

    /**
     * Read by both the rebinds and the click handler; while it is null, clicks do nothing and the
     * bound views show their empty state.
     */
    protected LoginViewModel mViewModel;

    protected LoginBinding(DataBindingComponent component, View root, int localFieldCount,
            FrameLayout container, LinearLayout firstPanel, LinearLayout secondPanel,
            EditText etEmail, EditText etPassword, CheckBox cbRememberMe, TextView tvError,
            Button btnLogin, Button btnForgotPassword, Button btnGoogle, Button btnMicrosoft,
            EditText etResetEmail, Button btnResetPassword, Button btnBackToLogin, View overlay,
            WebView wvSocialLogin, ProgressBar progress) {
        super(component, root, localFieldCount);
        this.container = container;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.cbRememberMe = cbRememberMe;
        this.tvError = tvError;
        this.btnLogin = btnLogin;
        this.btnForgotPassword = btnForgotPassword;
        this.btnGoogle = btnGoogle;
        this.btnMicrosoft = btnMicrosoft;
        this.etResetEmail = etResetEmail;
        this.btnResetPassword = btnResetPassword;
        this.btnBackToLogin = btnBackToLogin;
        this.overlay = overlay;
        this.wvSocialLogin = wvSocialLogin;
        this.progress = progress;
    }

    public abstract void setViewModel(LoginViewModel viewModel);

    public LoginViewModel getViewModel() {
        return mViewModel;
    }
}
