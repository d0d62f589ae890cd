package app.helpers

/**
 * Marks a fragment that app.injection.InjectingFragmentCallbacks injects when it attaches.
 */
interface InjectableFragment
