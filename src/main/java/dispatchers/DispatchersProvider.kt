package dispatchers

/** DispatchersProvider under the name the first commit imports it by. */
typealias DispatchersProvider = app.core.DispatchersProvider
