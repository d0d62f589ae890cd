package com.branelor.materials.documents.ui.models

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Common base for files and folders. It is Serializable, so every field a subclass adds must be
 * serializable too.
 */
@Keep
abstract class DocumentUI(
    var id: Long = 0,
    var isChildFile: Boolean = false,
    var isParentFolder: Boolean = false,
    var isRootDirectory: Boolean = false
) : Serializable {
    /** The address a file opens at; folders have none. */
    val fileUrl: String
        get() = (this as? DocumentsFileUI)?.url.orEmpty()
}
