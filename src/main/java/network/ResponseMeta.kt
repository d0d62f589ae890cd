package network

/** ResponseMeta under the name the first commit imports it by. */
typealias ResponseMeta = app.model.pagination.ResponseMeta
