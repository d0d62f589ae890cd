package documents

/** The details of one file (its node with the path of the folders above it). */
typealias FileInfoResponse = DocumentDTO
