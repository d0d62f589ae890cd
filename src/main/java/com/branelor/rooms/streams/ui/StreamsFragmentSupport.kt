/*
 * Exposes StreamsViewModel members to the stream screen under the names the screen reads. Each
 * member only returns or calls the view model's own property or function, so all behaviour lives
 * in the view model. tabs builds a fresh array from PostFilter.values() on every read, in the
 * enum's declaration order.
 */
package com.branelor.rooms.streams.ui

import androidx.lifecycle.MutableLiveData
import app.core.State
import app.stream.ui.AssignmentItem
import app.stream.ui.PostFilter
import kotlinx.coroutines.flow.SharedFlow
import streams.ui.StreamsViewModel

/** The translation states of posts, as the stream screen collects them. */
val StreamsViewModel.filterFlow: SharedFlow<State<AssignmentItem>>
    get() = postFlow

/** The filter of each tab, in tab order: all posts, announcements, classwork. */
val StreamsViewModel.tabs: Array<PostFilter>
    get() = PostFilter.values()

/** The position of the first post in view. */
val StreamsViewModel.mutableSelectedTab: MutableLiveData<Int>
    get() = selectedTabIndex

/** The filter of the selected tab. */
val StreamsViewModel.mutableTabLiveData: MutableLiveData<PostFilter>
    get() = postFilter

/** Opening the stream counts its new posts as seen: the class's stream badge is reset. */
fun StreamsViewModel.updateSubmissionsCount() = refreshBadges()

/** Loads the posts again from the first page, e.g. for another class. */
fun StreamsViewModel.updatePageDataSource() = pagingHelper.refresh()

/**
 * Returns whatever data the State holds, with no error or null check here.
 */
fun <T> State<T>.getData(): T = data

fun AssignmentItem.getStreamId(): String = streamId
