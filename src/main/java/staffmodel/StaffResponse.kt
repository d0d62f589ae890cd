package staffmodel

import model.DirectoryEntry

/**
 * One loaded page of staff: its members, the number of staff in all pages and the number of
 * pages.
 */
data class StaffResponse(
    val staffMembers: List<DirectoryEntry> = emptyList(),
    val totalCount: Int = 0,
    val loadedCount: Int = 0,
)
