/*
 * Bottom sheet whose three rows each report one choice to the listener set through
 * setActionClickListener and then close the sheet. The listener lives in a plain field, so it is
 * null until the host sets it, and a sheet the system recreates starts with none; a tap then only
 * dismisses.
 */
package com.branelor.app.submit_assignment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.agwsria.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The options of adding an attachment to a submission: a Google Drive link, a new photo, or a
 * photo or PDF from the device. A tap hands the choice to the listener and closes the sheet.
 */
class AddAttachmentsBottomSheetFragment : BottomSheetDialogFragment() {

    interface OptionsActionClickListener {
        fun onDriveClicked()
        fun onTakePhotoClick()
        fun onSelectPhotoOrPdfClick()
    }

    private var listener: OptionsActionClickListener? = null

    fun setActionClickListener(listener: OptionsActionClickListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.add_attachments_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listener is called before dismiss, so the host acts on the choice while the sheet is
        // still attached; all three rows keep this order.
        view.findViewById<View>(R.id.option_drive).setOnClickListener {
            listener?.onDriveClicked()
            dismiss()
        }
        view.findViewById<View>(R.id.option_take_photo).setOnClickListener {
            listener?.onTakePhotoClick()
            dismiss()
        }
        view.findViewById<View>(R.id.option_select_photo_or_pdf).setOnClickListener {
            listener?.onSelectPhotoOrPdfClick()
            dismiss()
        }
    }
}
