/*
 * Wraps the CALL_PHONE permission. hasPermission checks a permission at call time.
 * requestPermission asks through the fragment under REQUEST_CALL. isGranted reads the matching
 * onRequestPermissionsResult callback.
 */
package com.branelor.media.staff.ui.details

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Checks and asks for the CALL_PHONE permission the details sheet needs to place a call.
 */
class PermissionsManager {

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @Suppress("DEPRECATION")
    fun requestPermission(fragment: Fragment) {
        fragment.requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), REQUEST_CALL)
    }

    /**
     * An empty grantResults, as when the request is interrupted, counts as not granted, and so
     * does any other request code.
     */
    fun isGranted(requestCode: Int, grantResults: IntArray): Boolean =
        requestCode == REQUEST_CALL && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED

    companion object {
        const val REQUEST_CALL = 156
    }
}
