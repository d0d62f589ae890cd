package com.branelor.app.model

/** An event as its list row shows it: the same class as [app.events.model.ExpandableItem]. */
typealias ExpandableItem = app.events.model.ExpandableItem
