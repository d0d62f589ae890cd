package app.stream.data

/** The class-stream repository under the name the posts data-source factory imports. */
typealias StreamsRepository = streams.data.StreamsRepository
