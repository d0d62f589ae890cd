/*
 * Carries one NewsUI article as the argument of the navigation action from the news list to the
 * news details screen. NewsListAdapter builds one of these on each row click and passes it to the
 * view model. The article is stored under the key "newsArticle", the same key
 * NewsDetailsFragmentArgs.fromBundle reads, so renaming it on one side alone breaks the details
 * screen.
 */
package app.news.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.agwsria.R
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

class NewsDetailAction(
    val newsArticle: NewsUI
) : NavDirections {
    override val actionId: Int = R.id.action_newsFragment_to_newsDetailsFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
            result.putParcelable("newsArticle", this.newsArticle as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
            result.putSerializable("newsArticle", this.newsArticle as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(NewsUI::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact run-time classes, so a subclass instance is never equal to this one.
        if (other == null || other::class.java != this::class.java) return false

        other as NewsDetailAction

        if (newsArticle != other.newsArticle) return false

        return true
    }

    override fun hashCode(): Int {
        return newsArticle.hashCode()
    }

    override fun toString(): String {
        return "ActionNewsFragmentToNewsDetailsFragment(newsArticle=$newsArticle)"
    }
}
