/*
 * Adapts a suspend function that takes a FlowCollector into a Flow, with no buffering or context
 * switching of its own.
 */
package common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A cold flow whose every collection runs [block] with the collector (the flow { } builder of a
 * suspend-lambda class): nothing runs until it is collected, and each collection runs it again.
 */
class SuspendFlow<T>(private val block: suspend (FlowCollector<T>) -> Unit) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // Emissions reach the collector directly in the collecting coroutine, and if block throws,
        // collect throws.
        block(collector)
    }
}
