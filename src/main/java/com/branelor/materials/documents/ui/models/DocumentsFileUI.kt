/*
 * Describes one file entry in a documents listing: its address, names, size, dates, MIME data and
 * owner, all held as display values that default to empty, plus an icon id that can be set after
 * construction.
 */
package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import app.documents.ui.OwnerUI

@Keep
data class DocumentsFileUI(
    val url: String = "",
    val fileName: String = "",
    val fileSize: String = "",
    val createdAt: String = "",
    val updatedAt: String = "",
    val fileExtension: String = "",
    val name: String = "",
    val mimeType: String = "",
    val mimeGroup: String = "",
    val owner: OwnerUI = OwnerUI(),
    val groups: String = ""
) : DocumentUI() {

    var icon: Int = 0
}
