/*
 * Bottom sheet for one staff member. onCreateView inflates its own binding. onViewCreated reads
 * the parcelled member from the arguments, passes it to the view model and the binding, and sends
 * call and e-mail taps to the view model. The view model's mClickEvent is handled by
 * TypedObserver. Once the call permission is granted, the last click event is posted again so that
 * observer runs once more.
 */
package com.branelor.media.staff.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.feed.callbacks.TypedObserver
import app.helpers.BaseBottomSheetFragment

import app.staff.presentation.StaffDetailViewModel
import com.branelor.agwsria.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import staff.StaffDetailBinding

/**
 * The details sheet of one staff member (argument "staffMember"): name, title, and buttons to
 * call or e-mail. A call needs the CALL_PHONE permission, asked for on first use.
 */
class StaffDetailBottomSheet : BaseBottomSheetFragment<StaffDetailBinding>() {

    val viewModel: StaffDetailViewModel by viewModels { viewModelFactory }

    val permissionsManager = PermissionsManager()

    lateinit var binding: StaffDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = StaffDetailBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        val member = requireArguments().getParcelable<StaffMemberUI>("staffMember")
        // A missing member leaves the view model without one, but the binding still gets null and
        // the sheet still opens.
        if (member != null) viewModel.setMember(member)
        binding.staffMember = member
        binding.viewModel = viewModel
        binding.callButton.setOnClickListener { viewModel.call() }
        binding.emailButton.setOnClickListener { viewModel.email() }
        viewModel.mClickEvent.observe(viewLifecycleOwner, TypedObserver(13, this))
    }

    /**
     * Assigning mClickEvent its own value still notifies its active observers, because LiveData
     * dispatches on every setValue, even for an equal value.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The pending call is retried once the permission is granted.
        if (permissionsManager.isGranted(requestCode, grantResults)) viewModel.mClickEvent.value = viewModel.mClickEvent.value
    }

    companion object {
        val layoutId = R.layout.staff_detail_sheet
    }
}
