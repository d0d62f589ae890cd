package schedule

import app.pagination.PageMeta
import app.pagination.PageRange
import app.pagination.pageRange

/**
 * [pageRange] in the form the schedule mapper calls it by name: the page's meta, the number of
 * items received and the page index.
 */
fun pageRange(pageInfo: PageMeta?, itemsReceived: Int, pageIndex: Int): PageRange =
    pageRange(meta = pageInfo, itemCount = itemsReceived, page = pageIndex)
