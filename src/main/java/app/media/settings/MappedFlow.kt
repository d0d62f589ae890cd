package app.media.settings

import app.core.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the data carried by each state of the source flow
class MappedFlow(
    private val mainFlow: Flow<State<Boolean>>,
) : Flow<Boolean> {
    /**
     * Each call to collect starts a new collection of the source flow.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        mainFlow.collect {
            collector.emit(it.data)
        }
    }
}
