package com.branelor.app.application

/** Keys of the custom values crash reports carry. */
object CrashlyticsConstants {
    /** The build's SKU (the client configuration it was made for). */
    const val CRASHLYTICS_SKU = "sku"
}
