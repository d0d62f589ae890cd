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
    var childFile: Boolean = false,
    var parentFolder: Boolean = false,
    var rootDirectory: Boolean = false
) : Serializable
