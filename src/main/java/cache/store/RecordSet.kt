/*
 * Holds records either as an in-memory map for merging or as an SQL table to read from, chosen by
 * constructor.
 */
package cache.store

import collection.CompactMap
import sqlite.SqlTable

class RecordSet {

  // Holds the record map or the table to read from, depending on the constructor used
  private val records: Any

  constructor() {
    records = LinkedHashMap<String, Record>()
  }

  constructor(firebase_records: SqlTable) {
    records = firebase_records
  }

  /**
   * Valid only after the no-argument constructor; a record with a known key merges into the stored
   * one.
   */
  fun merge(record: Record) {
    @Suppress("UNCHECKED_CAST")
    val recordMap = records as MutableMap<String, Record>
    val oldRecord = recordMap[record.key]
    if (oldRecord == null) {
      recordMap[record.key] = record
    } else {
      oldRecord.merge(record)
    }
  }

  /**
   * Valid only after the SqlTable constructor; rows become key to value strings.
   */
  fun readFromCursor(): Any {
    val firebase_records = records as SqlTable
    return firebase_records.db.query(firebase_records.name, SqlTable.COLUMNS, null, null, null)?.use { cursor ->
      val count = cursor.count
      if (count == 0) {
        return emptyMap<String, String>()
      }
      // Up to 256 rows use CompactMap; 257 or more get a HashMap presized to count.
      val records: MutableMap<String, String> = if (count <= 256) {
        CompactMap(count)
      } else {
        HashMap(count, 1f)
      }
      while (cursor.moveToNext()) {
        records[cursor.getString(0)] = cursor.getString(1)
      }
      records
    } ?: emptyMap<String, String>()
  }
}
