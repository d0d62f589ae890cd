package app.callbacks

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.branelor.agwsria.R
import com.branelor.media.news.ui.model.NewsUI

import java.io.Serializable

/**
 * Navigates from home to news details, carrying the article under the key "newsArticle".
 */
class HomeToNewsDetailsDirections(val newsArticle: NewsUI) : NavDirections {
    override val actionId = R.id.action_homeFragment_to_newsDetailsFragment
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is preferred over Serializable when NewsUI implements both.
            if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putParcelable("newsArticle", this.newsArticle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
                result.putSerializable("newsArticle", this.newsArticle as Serializable)
            } else {
                // Thrown on every read of arguments if NewsUI implements neither interface.
                throw UnsupportedOperationException(NewsUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return result
        }

    /**
     * Two directions are equal when their articles are equal; hashCode matches this.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeToNewsDetailsDirections) return false
        if (this.newsArticle != other.newsArticle) return false
        return true
    }

    override fun hashCode(): Int {
        return newsArticle.hashCode()
    }

    override fun toString(): String {
        return "ActionHomeFragmentToNewsDetailsFragment(newsArticle=$newsArticle)"
    }
}
