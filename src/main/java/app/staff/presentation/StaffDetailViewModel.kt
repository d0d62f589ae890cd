/*
 * Holds the staff member shown and publishes call or e-mail intents through LiveData for the sheet
 * to start. setMember must run first, because call and email read the current member. With no
 * member, or a blank phone or address, they post nothing and leave any earlier intent in place.
 */
package app.staff.presentation

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.net.Uri
import com.branelor.media.staff.ui.model.StaffMemberUI

/**
 * The details sheet's state: the member shown and the pending action (a call or an e-mail
 * intent), cleared once the sheet has handled it.
 */
class StaffDetailViewModel : ViewModel() {

    val member = MutableLiveData<StaffMemberUI>()

    /** The intent the sheet should start; null when nothing is pending. */
    val mClickEvent = MutableLiveData<Intent?>()

    fun setMember(staffMember: StaffMemberUI) {
        member.value = staffMember
    }

    /** Asks for a call to the member's phone; a member without a phone gives nothing. */
    fun call() {
        val phone = member.value?.phone.orEmpty()
        if (phone.isNotBlank()) mClickEvent.value = dialIntent(phone)
    }

    /** Asks for an e-mail to the member; a member without an address gives nothing. */
    fun email() {
        val email = member.value?.email.orEmpty()
        if (email.isNotBlank()) mClickEvent.value = mailIntent(email)
    }

    companion object {
        /**
         * ACTION_CALL dials at once and needs the phone-call permission on Android; ACTION_SENDTO
         * with a mailto URI limits the choice to e-mail apps.
         */
        fun dialIntent(phone: String): Intent = Intent(Intent.ACTION_CALL, Uri.parse("tel:$phone"))
        fun mailIntent(email: String): Intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
    }
}
