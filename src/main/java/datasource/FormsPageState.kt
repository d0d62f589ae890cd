package datasource

import app.core.State

/**
 * Where the forms list's current data source stands: [forms] is the state of the latest page
 * load, [error] that of the first (refresh) load, whose Error carries the server's message.
 */
data class FormsPageState(
    val forms: State<Any>,
    val error: State<Any>,
)
