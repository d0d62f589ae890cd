package activity.result.contract

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

/**
 * Contract that launches the given intent and wraps the returned intent
 * together with the result code.
 */
class StartActivityForResult : ActivityResultContract<Intent, ActivityResult>() {

    /**
     * The given intent is launched unchanged.
     */
    override fun createIntent(context: ComponentActivity, input: Intent) = input

    /**
     * The intent may be null; it is kept together with the result code as given.
     */
    override fun parseResult(intent: Intent?, resultCode: Int) = ActivityResult(resultCode, intent)
}
