/*
 * Turns the selected report-reason radio button into a numeric reason code and passes it to
 * ReportMessageFragment.onReasonSelected on every change.
 */
package app.rooms.messages;

import android.widget.RadioGroup;

import com.branelor.agwsria.R;
import com.branelor.rooms.message_thread.ui.ReportMessageFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ReportReasonCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final ReportMessageFragment fragment;

    public ReportReasonCheckListener(ReportMessageFragment reportMessageFragment) {
        this.fragment = reportMessageFragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        ReportMessageFragment this$0 = fragment;
        int i = ReportMessageFragment.NO_REASON_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // The id is read back from the group instead of being taken from checkedId, so the code
        // reflects the group's selection at call time.
        int checkedRadioButtonId = radioGroup.getCheckedRadioButtonId();
        if (checkedRadioButtonId == R.id.rb_illegal) {
            this$0.onReasonSelected(4);
        } else if (checkedRadioButtonId == R.id.rb_inappropiate) {
            this$0.onReasonSelected(3);
        } else if (checkedRadioButtonId == R.id.rb_bullyng) {
            this$0.onReasonSelected(2);
        } else {
            // Any other id reports code 5, and that includes -1, which the group returns when no
            // button is checked.
            this$0.onReasonSelected(5);
        }
    }
}
