package app.streams.repository

/** The class-stream repository under the name the paged data source imports. */
typealias StreamsRepository = streams.data.StreamsRepository
