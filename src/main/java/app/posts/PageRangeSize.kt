package app.posts

import app.pagination.PageRange

/** The number of pages of the range. */
val PageRange.size: Int
    get() = pageCount
