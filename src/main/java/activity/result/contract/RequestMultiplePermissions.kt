package activity.result.contract

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import java.io.Serializable

/**
 * Contract for requesting multiple runtime permissions.
 *
 * Inputs are strings that represent runtime permissions such as [android.Manifest.permission.CAMERA].
 * The output is a map of permissions names with their corresponding grant state.
 */
class RequestMultiplePermissions : ActivityResultContract<Array<String>, Map<String, Boolean>>() {

    override fun createIntent(context: ComponentActivity, input: Array<String>): Intent {
        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
    }

    /**
     * In cases where all of the requested permissions are already granted,
     * this returns an immediate result instead of requesting them.
     */
    override fun getSynchronousResult(
        context: ComponentActivity,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map, since there is nothing to ask
        // for.
        if (input.isEmpty()) {
            return SynchronousResult(emptyMap<String, Boolean>() as Serializable)
        }

        // A single permission that is not yet granted is enough to fall back to launching the
        // request activity.
        input.forEach { permission ->
            if (ContextCompat.checkSelfPermission(context, permission) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                return null
            }
        }
        // Every permission is granted, so each one maps to true. For example, [CAMERA,
        // RECORD_AUDIO] gives {CAMERA=true, RECORD_AUDIO=true}. Duplicate names collapse to one
        // key.
        return SynchronousResult(input.associate { it to true } as Serializable)
    }

    override fun parseResult(intent: Intent?, resultCode: Int): Map<String, Boolean> {
        // A cancelled request or a missing intent yields an empty map, not a map of denials.
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return emptyMap()
        }

        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")

        return if (grantResults == null || permissions == null) {
            emptyMap()
        } else {
            // zip stops at the shorter array, so names without a grant code are dropped. For a
            // repeated name, toMap keeps the last grant.
            permissions.toList().zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
        }
    }
}
