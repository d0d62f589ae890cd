/*
 * A Toggle whose isEnabled always returns the fixed false field.
 */
package app.core

import settings.Toggle

class EnabledFlag : Toggle() {
  val enabled = false
  override fun isEnabled() = enabled
}
