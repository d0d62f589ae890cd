package app.streams.data

/** The class-stream repository under the name the stream view model imports. */
typealias StreamsRepository = streams.data.StreamsRepository
