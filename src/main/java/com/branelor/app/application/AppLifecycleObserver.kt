/*
 * Hooks the lifecycle library calls on ON_START and ON_STOP of the lifecycle it observes, here the
 * whole app process.
 */
package com.branelor.app.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppLifecycleObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {}

}
