package textadapters;

import android.widget.TextView;

/**
 * The classwork rows' binding adapter for texts that screen readers read as shown: the text also
 * becomes the view's content description (the same adapter as app.ui.adapters', which it calls).
 */
public final class ContentDescriptionAdapter {

    private ContentDescriptionAdapter() {
    }

    public static void setText(TextView view, String text) {
        app.ui.adapters.ContentDescriptionAdapter.setText(view, text);
    }
}
