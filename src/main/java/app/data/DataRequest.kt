package app.data

import app.core.State
import app.streams.network.StreamResponse
import kotlinx.coroutines.flow.Flow

/** A request for one page of the class stream, as the paged source collects it. */
typealias DataRequest = Flow<State<StreamResponse>>
