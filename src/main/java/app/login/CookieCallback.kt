/*
 * Logs the Boolean a web view cookie removal passes back, null included; it does nothing else.
 */
package app.login

import android.webkit.ValueCallback
import app.core.Logger

/**
 * Told when the web view's session cookies are gone, before a web sign-in page loads.
 */
class CookieCallback : ValueCallback<Boolean> {
    override fun onReceiveValue(value: Boolean?) {
        Logger.d("Session cookies removed: $value")
    }
}
