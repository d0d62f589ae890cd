/*
 * A view binding for a switch layout. Both inflate overloads end in bind, which looks up the three
 * required text views under the root; the root itself must be a LinearLayout. bind is the only
 * place that checks the layout, and it names the first missing view when it fails.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branelor.agwsria.R;

/** View binding of layout apptegy_switch (the BranelorSwitch content). */
public final class ApptegySwitchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView organizationName;
    @NonNull
    public final TextView primaryTextLabel;
    @NonNull
    public final TextView secondaryTextLabel;

    private ApptegySwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView organizationName,
            @NonNull TextView primaryTextLabel, @NonNull TextView secondaryTextLabel) {
        this.rootView = rootView;
        this.organizationName = organizationName;
        this.primaryTextLabel = primaryTextLabel;
        this.secondaryTextLabel = secondaryTextLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApptegySwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent given, the root's layout parameters from the XML are not applied, and the
        // view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApptegySwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards makes the binding wrap the
        // layout root itself, not the parent that an attached inflate would return.
        View root = inflater.inflate(R.layout.apptegy_switch, parent, false);
        // Passing attachToParent true requires a non-null parent, or addView throws here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApptegySwitchBinding bind(@NonNull View rootView) {
        // id always holds the last view looked up, so after a failed lookup it names the first
        // missing view. Later lookups are skipped.
        int id = R.id.organization_name;
        TextView organizationName = ViewBindings.findChildViewById(rootView, id);
        if (organizationName != null) {
            id = R.id.primary_text_label;
            TextView primaryTextLabel = ViewBindings.findChildViewById(rootView, id);
            if (primaryTextLabel != null) {
                id = R.id.secondary_text_label;
                TextView secondaryTextLabel = ViewBindings.findChildViewById(rootView, id);
                if (secondaryTextLabel != null) {
                    // The cast throws ClassCastException if the layout root is not a LinearLayout.
                    return new ApptegySwitchBinding((LinearLayout) rootView, organizationName, primaryTextLabel, secondaryTextLabel);
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
