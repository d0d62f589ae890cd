/*
 * Opens a link with ACTION_VIEW and shows a short toast instead when no installed app can handle
 * the uri.
 */
package com.branelor.materials.documents.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.branelor.agwsria.R

/** Opens a document's link in the app that handles it (the browser for web links). */
fun Context.openLink(url: String) {
    try {
        // NEW_TASK lets this start from a context that is not an activity.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, R.string.no_app_to_open_link, Toast.LENGTH_SHORT).show()
    }
}
