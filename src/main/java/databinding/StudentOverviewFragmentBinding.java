/*
 * Exposes the views of the student overview screen: a content container with avatar, name and
 * points; a rewards section with its list and a no-rewards text; and a loading indicator. The
 * layout declares no binding variables, so any code that shows data or switches between these
 * views does it through the fields. Inflation goes through inflateInternal with the default
 * DataBindingComponent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.branelor.agwsria.R;

/** Data binding of layout student_overview_fragment. */
public abstract class StudentOverviewFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView pointsText;
    @NonNull
    public final LinearLayout rewardsView;
    /**
     * No adapter is set here; the caller must attach one before the list shows items.
     */
    @NonNull
    public final RecyclerView rewardsList;
    @NonNull
    public final TextView noRewardsView;
    @NonNull
    public final ProgressBar loadingView;

    /**
     * Views are passed by position, so swapping two parameters of the same type, such as nameText
     * and pointsText, would still compile but put the wrong view in each field.
     */
    protected StudentOverviewFragmentBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout contentView, ImageView ivAvatar, TextView nameText, TextView pointsText, LinearLayout rewardsView, RecyclerView rewardsList, TextView noRewardsView, ProgressBar loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.contentView = contentView;
        this.ivAvatar = ivAvatar;
        this.nameText = nameText;
        this.pointsText = pointsText;
        this.rewardsView = rewardsView;
        this.rewardsList = rewardsList;
        this.noRewardsView = noRewardsView;
        this.loadingView = loadingView;
    }

    @NonNull
    public static StudentOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component explicitly, so the binding gets the same component as
        // DataBindingUtil.inflate would use.
        return ViewDataBinding.<StudentOverviewFragmentBinding>inflateInternal(inflater, R.layout.student_overview_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StudentOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, so the caller adds the returned root view
        // itself.
        return inflate(inflater, null, false);
    }
}
