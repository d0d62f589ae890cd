/*
 * Navigation directions from the staff list to the member detail screen, carrying the tapped
 * StaffMemberUI and its list position. Each read of arguments builds a new Bundle under the keys
 * "staffMember" and "position".
 */
package app.staff.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import java.io.Serializable

data class StaffToDetailAction(
  val staffMember: StaffMemberUI,
  val position: Int
) : NavDirections {
  override val actionId: Int = R.id.action_staffFragment_to_staffDetailFragment

  override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      result.putInt("position", this.position)
      // The put method is chosen at runtime from StaffMemberUI's class: Parcelable wins over
      // Serializable, and a type that is neither makes the getter throw after the position has
      // been stored.
      if (Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
        result.putParcelable("staffMember", this.staffMember as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
        result.putSerializable("staffMember", this.staffMember as Serializable)
      } else {
        throw UnsupportedOperationException(StaffMemberUI::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  /**
   * Readable form for logs, listing both arguments.
   */
  override fun toString(): String =
    "ActionStaffFragmentToStaffDetailFragment(staffMember=$staffMember, position=$position)"
}
