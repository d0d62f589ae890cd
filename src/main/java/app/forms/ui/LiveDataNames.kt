/*
 * Assigns the live value synchronously, so active observers get it before the call returns.
 */
package app.forms.ui

import androidx.lifecycle.MutableLiveData

/** The short name the forms screen's actions use for setting a live value (on the main thread). */
internal fun <T> MutableLiveData<T>.k(value: T) {
    this.value = value
}
