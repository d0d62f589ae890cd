package groups

/** GroupItem under the name the first commit imports it by. */
typealias GroupItem = app.provider.items.GroupItem
