package app.flow

import app.classes.model.ClassInfo
import app.core.OneShotEvent
import kotlinx.coroutines.flow.StateFlow

/**
 * Supplies the selected-class flow that consumers observe, hiding where it comes from.
 */
interface FlowProvider {
    fun flow(): StateFlow<OneShotEvent<ClassInfo>>
}
