/*
 * Two request shapes over the same getStreams call. Each fills one of filter and type and passes
 * null for the other, and each builds its request once, when constructed.
 */
package app.streams.repository

import app.data.DataRequest

/** A page of the posts with status [filter] (e.g. "FILTER_PUBLISHED"), after [pageToken]. */
class FilteredStreamsRequest(
    repository: StreamsRepository,
    pageToken: String?,
    pageSize: Int,
    filter: String
) {
    val request: DataRequest = repository.getStreams(pageToken, pageSize, filter, null)
}

/** A page of the posts of stream [type] (e.g. "STREAM_TYPE_ANNOUNCEMENT"), after [pageToken]. */
class TypedStreamsRequest(
    repository: StreamsRepository,
    pageToken: String?,
    pageSize: Int,
    type: String
) {
    val request: DataRequest = repository.getStreams(pageToken, pageSize, null, type)
}
