/*
 * When invoked, passes null to the news view model's selectById.
 */
package app.news.ui

import com.branelor.media.news.ui.NewsFragment

class NewsRefreshHandler(
    private val fragment: NewsFragment
) : () -> Unit {
    override fun invoke() {
        fragment.newsViewModel.selectById(null)
    }
}
