package app.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.launchdarkly.sdk.LDUser
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig

/**
 * Feature flag client class
 */
class FeatureFlagClient(application: Application) {

  // region Properties

  var client: LDClient?
  val prefs: SharedPreferences

  // endregion

  // region Initialize block

  init {
    // Runs before prefs is set, so clientSetup must not read prefs.
    client = clientSetup(application)
    prefs = application.getSharedPreferences(KEY_PREFS, Context.MODE_PRIVATE)
  }

  // endregion

  // region Private functions

  private fun clientSetup(application: Application): LDClient? {
    // Placeholder key; the client cannot reach flags until a real mobile key is supplied.
    val KEY = "YOUR_LAUNCHDARKLY_MOBILE_KEY"
    val config = LDConfig.Builder()
      .mobileKey(KEY)
      .build()

    // To set a user for flag evaluations, supply a value for "key", and any other attributes
    // you wish to associate with the user. Here we are setting it to "".
    val user = LDUser.Builder("")
      .build()

    // Does not wait for initialization to finish.
    return LDClient.init(application, config, user, 0)
  }

  // endregion

  // region Companion object

  companion object {
    private const val KEY_PREFS = "feature_flags_prefs"
  }

  // endregion
}
