/*
 * A single yes/no hook that a screen implements to allow or hold a back press.
 */
package base

/**
 * A screen that decides whether the back button may leave it (for example to close its own
 * panel first); MainActivity asks it before going back.
 */
interface BackNavigationHandler {
    fun shouldNavigateBack(): Boolean
}
