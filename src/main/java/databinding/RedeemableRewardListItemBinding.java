/*
 * Exposes the name and value text views of redeemable_reward_list_item. Unlike the other list
 * bindings, it has no variables and inflates through ViewDataBinding.inflateInternal with
 * DataBindingUtil's default component. It also offers no bind method for a view that is already
 * inflated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.branelor.agwsria.R;

/** Data binding of layout redeemable_reward_list_item. */
public abstract class RedeemableRewardListItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView valueText;

    /**
     * Hands bindingComponent, root and localFieldCount to ViewDataBinding, then keeps the two view
     * references.
     */
    protected RedeemableRewardListItemBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, TextView valueText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.valueText = valueText;
    }

    @NonNull
    public static RedeemableRewardListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies layout parameters; the row is attached only when attachToRoot is true.
        return ViewDataBinding.<RedeemableRewardListItemBinding>inflateInternal(inflater, R.layout.redeemable_reward_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RedeemableRewardListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the same default component is used.
        return inflate(inflater, null, false);
    }
}
