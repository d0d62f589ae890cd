/*
 * Turns a view click into an option selection: every click calls the listener's onSelect with the
 * fixed value 1, whichever view was clicked.
 */
package app.ui.options;

import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final OptionSelectListener listener;

    public interface OptionSelectListener {
        void onSelect(int i);
    }

    public OptionClickListener(OptionSelectListener optionSelectListener) {
        this.listener = optionSelectListener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onSelect(1);
    }
}
