/*
 * Declares the typed view references and the view-model slot for the settings layout; a subclass
 * supplies the binding logic. The subclass passes each view to the constructor once, so the fields
 * stay fixed for the binding's life. It also implements setViewModel, which stores into
 * mViewModel, and getViewModel reads that value back. The static inflate and bind methods go
 * through DataBindingUtil, which chooses the concrete binding for the layout.
 */
package app.settingsbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout settings_fragment: settings: the school, the language, the push groups with their count, links, sign-out and version.
 */
public abstract class SettingsBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar toolbar;
    @NonNull
    public final android.widget.TextView tabText;
    @NonNull
    public final android.widget.TextView languageText;
    @NonNull
    public final android.widget.TextView groupCountText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView groupsList;
    @NonNull
    public final android.widget.TextView privacyPolicy;
    @NonNull
    public final android.widget.TextView termsOfUse;
    @NonNull
    public final android.widget.TextView signOut;
    @NonNull
    public final android.widget.TextView versionText;
    /**
     * Null until setViewModel runs; it is protected so the subclass can write it while
     * getViewModel exposes it.
     */
    @Nullable
    protected app.media.settings.SettingsViewModel mViewModel;

    protected SettingsBinding(Object component, View root, int localFieldCount, com.google.android.material.appbar.MaterialToolbar toolbar, android.widget.TextView tabText, android.widget.TextView languageText, android.widget.TextView groupCountText, androidx.recyclerview.widget.RecyclerView groupsList, android.widget.TextView privacyPolicy, android.widget.TextView termsOfUse, android.widget.TextView signOut, android.widget.TextView versionText) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.tabText = tabText;
        this.languageText = languageText;
        this.groupCountText = groupCountText;
        this.groupsList = groupsList;
        this.privacyPolicy = privacyPolicy;
        this.termsOfUse = termsOfUse;
        this.signOut = signOut;
        this.versionText = versionText;
    }

    public abstract void setViewModel(@Nullable app.media.settings.SettingsViewModel viewModel);

    @Nullable
    public app.media.settings.SettingsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the settings layout. With attachToRoot false, root only supplies layout parameters
     * and the caller must add the view itself.
     */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.settings_fragment, root, attachToRoot);
    }

    /**
     * Inflates with no parent, so no parent layout parameters apply and the view is left
     * unattached.
     */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.settings_fragment, null, false);
    }

    /**
     * Binds a view already inflated from the settings layout instead of inflating a new one.
     */
    public static SettingsBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
