/*
 * Builds the injector for ReportMessageFragment. The fragment is only null-checked, throwing
 * NullPointerException when absent, and each create returns a new ReportMessageSubcomponent bound
 * to the stored app and parent components.
 */
package app.injection2;

import com.branelor.rooms.message_thread.ui.ReportMessageFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class ReportMessageInjectorFactory implements AndroidInjector.Factory<ReportMessageFragment> {
    public final AppComponent appComponent;

    public final MainInjectorComponent parentComponent;

    public ReportMessageInjectorFactory(AppComponent appComponent, MainInjectorComponent mainInjectorComponent) {
        this.appComponent = appComponent;
        this.parentComponent = mainInjectorComponent;
    }

    @Override
    public final AndroidInjector<ReportMessageFragment> create(ReportMessageFragment reportMessageFragment) {
        Objects.requireNonNull(reportMessageFragment);
        return new ReportMessageSubcomponent(this.appComponent, this.parentComponent);
    }
}
