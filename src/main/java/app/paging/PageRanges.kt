package app.paging

import app.pagination.PageMeta
import app.pagination.PageRange
import app.pagination.pageRange

/** The range of a page loaded at [offset] with [itemCount] items (see [pageRange]). */
fun toPageRange(meta: PageMeta?, itemCount: Int, offset: Int): PageRange = pageRange(meta, itemCount, offset)
