/*
 * When invoked with an article id, passes it to the view model's selectById.
 */
package app.news.ui

import com.branelor.media.news.ui.NewsFragment

class NewsSelectionHandler(
        private val fragment: NewsFragment
) : (Long) -> Unit {

    override fun invoke(id : Long) {
        fragment.newsViewModel.selectById(id)
    }


}
