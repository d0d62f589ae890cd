/*
 * Describes the navigation from the combined feed to the news details screen, carrying one
 * article: navigation reads actionId to pick the route, and arguments to get a new Bundle holding
 * the article under the key newsArticle.
 */
package app.feed.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

data class ActionCombinedFeedToNewsDetailsFragment(val newsArticle: NewsUI) : NavDirections {
    override val actionId: Int = R.id.action_combinedFeed_to_newsDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, so every instance takes the same branch, and
            // Parcelable is tried before Serializable.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putParcelable("newsArticle", this.newsArticle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putSerializable("newsArticle", this.newsArticle as Serializable)
            } else {
                throw UnsupportedOperationException("${NewsUI::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
