package app.paging.data

/** RangeFetch under the name the first commit imports it by. */
typealias RangeFetch = app.data.RangeFetch
