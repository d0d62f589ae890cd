/*
 * Binds one fixed list position to a view's click: each click calls ItemClickCallback.onItemClick
 * with the position captured at construction.
 */
package app.ui.click;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final ItemClickCallback listener;
    public final int position;

    public interface ItemClickCallback {
        void onItemClick(int i);
    }

    public PositionClickListener(ItemClickCallback callback, int i) {
        this.listener = callback;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onItemClick(this.position);
    }
}
