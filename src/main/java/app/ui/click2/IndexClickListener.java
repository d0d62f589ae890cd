/*
 * Forwards a click to a callback together with the index captured at construction, letting one
 * callback serve many views.
 */
package app.ui.click2;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {

    public final IndexClickCallback listener;
    /**
     * Final, so every click reports this same value.
     */
    public final int position;

    public IndexClickListener(IndexClickCallback listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        listener.onIndexClicked(position);
    }

    public interface IndexClickCallback {
        void onIndexClicked(int index);
    }
}
