package entity

/** IncentiveRecord under the name the first commit imports it by. */
typealias IncentiveRecord = app.entity.IncentiveRecord
