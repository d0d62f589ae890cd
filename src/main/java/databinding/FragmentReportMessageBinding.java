/*
 * Declares the view handles for the report-message screen: a toolbar, a reason label, a group of
 * reason choices, the report text field, a character counter and the report button. There are no
 * data variables, so the binding only gives typed access to views found by id. Inflation and
 * binding go through DataBindingUtil.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of the report-message screen: toolbar, reason label and choices, report text, its
 * counter and the report button.
 */
public abstract class FragmentReportMessageBinding extends ViewDataBinding {
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView tvReportReason;
    @NonNull
    public final RadioGroup rgReasons;
    /**
     * The binding attaches no listener to this field, so the character counter must be updated by
     * outside code.
     */
    @NonNull
    public final TextInputEditText etReport;
    @NonNull
    public final TextView tvCharCounter;
    @NonNull
    public final Button btnReport;

    protected FragmentReportMessageBinding(Object component, View root, int localFieldCount, MaterialToolbar toolbar, TextView tvReportReason, RadioGroup rgReasons, TextInputEditText etReport, TextView tvCharCounter, Button btnReport) {
        super(component, root, localFieldCount);
        this.toolbar = toolbar;
        this.tvReportReason = tvReportReason;
        this.rgReasons = rgReasons;
        this.etReport = etReport;
        this.tvCharCounter = tvCharCounter;
        this.btnReport = btnReport;
    }

    @NonNull
    public static FragmentReportMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Only this three-argument form exists, so callers always say whether to attach to the
        // parent.
        return DataBindingUtil.inflate(inflater, com.branelor.agwsria.R.layout.fragment_report_message, root, attachToRoot);
    }

    /**
     * The view should be the root of an inflated fragment_report_message so that the cast to this
     * type holds.
     */
    public static FragmentReportMessageBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
