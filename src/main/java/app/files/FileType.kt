/*
 * Each constant pairs its extensions with its MIME types, and both lookups scan the constants in
 * declaration order, returning the first match or UNDEFINED. Order therefore decides any overlap,
 * and moving IMAGE or VIDEO would change the ordinals the class comment names.
 */
package app.files

import java.util.Locale

/**
 * Kinds of file an attachment or document can be, each with the extensions and MIME types that
 * name it. IMAGE (ordinal 5) and VIDEO (ordinal 7) are the media kinds; every other kind counts as
 * a document. LINK and UNDEFINED are never accepted as uploads.
 */
enum class FileType(val extensions: List<String>, val mimeTypes: List<String>) {
    PDF(listOf("pdf"), listOf("application/pdf")),
    DOCUMENT(
        listOf("doc", "docx", "odt"),
        listOf(
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.oasis.opendocument.text"
        )
    ),
    SPREADSHEET(
        listOf("xls", "xlsx", "csv", "ods"),
        listOf(
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "text/csv",
            "application/vnd.oasis.opendocument.spreadsheet"
        )
    ),
    PRESENTATION(
        listOf("ppt", "pptx", "odp"),
        listOf(
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "application/vnd.oasis.opendocument.presentation"
        )
    ),
    TEXT(listOf("txt", "rtf"), listOf("text/plain", "application/rtf", "text/rtf")),
    /**
     * The single "image/" entry is a family prefix, so any image subtype such as "image/svg+xml"
     * maps here, though only the six listed extensions do.
     */
    IMAGE(listOf("jpg", "jpeg", "png", "gif", "heic", "webp"), listOf("image/")),
    AUDIO(listOf("mp3", "wav", "aac", "m4a", "ogg"), listOf("audio/")),
    VIDEO(listOf("mp4", "mov", "3gp", "webm", "mkv", "avi"), listOf("video/")),
    /**
     * "link" is an exact MIME entry, and "text/html" lands here rather than in TEXT, which lists
     * only exact text types.
     */
    LINK(listOf("link", "html", "htm"), listOf("text/html", "link")),
    UNDEFINED(emptyList(), emptyList());

    companion object {
        /**
         * Entries ending in "/" match a whole MIME family ("image/png" is IMAGE); the others must
         * match exactly. Null or unknown types are UNDEFINED.
         */
        @JvmStatic
        fun fromMimeType(mimeType: String?): FileType {
            // Parameters after ';' and surrounding spaces are dropped, so "Image/PNG; charset=x"
            // becomes "image/png".
            val mime = mimeType?.lowercase(Locale.ROOT)?.substringBefore(';')?.trim()
            if (mime.isNullOrEmpty()) return UNDEFINED
            return values().firstOrNull { type ->
                type.mimeTypes.any { if (it.endsWith("/")) mime.startsWith(it) else mime == it }
            } ?: UNDEFINED
        }

        /** A leading dot and letter case are ignored; unknown extensions are UNDEFINED. */
        @JvmStatic
        fun fromExtension(extension: String?): FileType {
            val ext = extension?.lowercase(Locale.ROOT)?.removePrefix(".")
            if (ext.isNullOrEmpty()) return UNDEFINED
            // Only one leading dot is removed, so ".PDF" gives PDF while "..pdf" gives UNDEFINED.
            return values().firstOrNull { ext in it.extensions } ?: UNDEFINED
        }
    }
}
