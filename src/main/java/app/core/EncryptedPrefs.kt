package app.core

import android.app.Application
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec

import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

class EncryptedPrefs(application: Application) {

  // region Public properties

  val prefs: SharedPreferences

  /** The main screen's name for [prefs]. */
  val sharedPreferences: SharedPreferences get() = prefs

  // endregion

  // region Init block

  init {
    val keyGenParameterSpec: KeyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
    // Returns the existing Keystore alias on later runs, so values written earlier stay readable.
    val masterKeyAlias: String = MasterKeys.getOrCreate(keyGenParameterSpec)
    // Keys are encrypted deterministically with SIV so lookups match; values use GCM.
    prefs = EncryptedSharedPreferences.create(
      Name,
      masterKeyAlias,
      application.applicationContext,
      EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
  }

  // endregion

  // region Public functions

  fun putString(key: String, value: String) {
    prefs.edit {
      putString(key, value)
    }
  }

  /**
   * A null from the store becomes an empty string, not defValue.
   */
  fun getString(key: String, defValue: String?): String = prefs.getString(key, defValue) ?: ""

  /** The "welcome back" notice was shown and dismissed; it is not shown again. */
  fun markWelcomeBackSeen() {
    prefs.edit { putBoolean("welcome_back_seen", true) }
  }

  // endregion

  // region Companion Object

  companion object {
    private const val Name = "SharedPrefs"
  }

  // endregion
}
