package documents

/** The details of one folder (its node, path, item count and total size of its files). */
typealias DirectoryInfoResponse = DocumentDTO
