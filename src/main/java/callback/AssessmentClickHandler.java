package callback;

import android.view.View;

/**
 * A binding's click listener (the data-binding compiler's OnClickListener form): a click is handed
 * to the binding's {@link AssessmentClickListener#onClick(int)} with the source id it was made for.
 */
public final class AssessmentClickHandler implements View.OnClickListener {

    /** The binding side: one method for every click source of its layout. */
    public interface AssessmentClickListener {
        void onClick(int sourceId);
    }

    private final AssessmentClickListener listener;
    private final int sourceId;

    public AssessmentClickHandler(AssessmentClickListener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId);
    }
}
