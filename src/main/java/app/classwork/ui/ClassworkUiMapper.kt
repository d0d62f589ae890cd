/*
 * Holds an attachments UI data mapper, injected through the constructor.
 */
package app.classwork.ui

import app.attachments.AttachmentsUIDataMapper
import javax.inject.Inject

class ClassworkUiMapper @Inject constructor(
    private val attachmentsUIDataMapper: AttachmentsUIDataMapper
)
