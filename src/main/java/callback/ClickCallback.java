/*
 * Adapts View.OnClickListener to one listener shared by several views. Each instance carries a
 * fixed source id and forwards every click as that id, so the listener switches on the id instead
 * of on the clicked View.
 */
package callback;

import android.view.View;

/**
 * A binding's click listener (the data-binding compiler's OnClickListener form): a click is handed
 * to the binding's {@link Listener#handleClick(int)} with the source id it was made for.
 */
public final class ClickCallback implements View.OnClickListener {

    /** The binding side: one method for every click source of its layout. */
    public interface Listener {
        void handleClick(int sourceId);
    }

    private final Listener listener;
    private final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.handleClick(sourceId);
    }
}
