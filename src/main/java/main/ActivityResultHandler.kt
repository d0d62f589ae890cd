/*
 * Callback that receives the granted flag from MainActivity's permission request.
 */
package main

import androidx.activity.result.ActivityResultCallback
import com.branelor.app.main.activity.MainActivity

/**
 * The answer to MainActivity's notification permission request: once allowed, the device is
 * registered for push.
 */
class ActivityResultHandler(private val activity: MainActivity) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        // A denial does nothing. Only a grant calls checkDeviceUuid.
        if (result) activity.mainViewModel.checkDeviceUuid()
    }
}
