/*
 * Reads back the news article that NewsDetailAction put into the navigation arguments and holds it
 * for the details screen. fromBundle builds it from a Bundle. Equality and hashing rest on the
 * article alone.
 */
package app.news.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.news.ui.model.NewsUI
import java.io.Serializable

class NewsDetailsFragmentArgs(
  val newsArticle: NewsUI
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class.java != this::class.java) return false

    other as NewsDetailsFragmentArgs

    if (newsArticle != other.newsArticle) return false

    return true
  }

  override fun hashCode(): Int {
    return newsArticle.hashCode()
  }

  override fun toString(): String {
    return "NewsDetailsDialogFragmentArgs(newsArticle=$newsArticle)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsDetailsFragmentArgs {
      // The bundle's class loader is set to the app's own before reading, so a Parcelable NewsUI
      // can be rebuilt from the app's classes.
      bundle.classLoader = NewsDetailsFragmentArgs::class.java.classLoader
      val __newsArticle : NewsUI?
      if (bundle.containsKey("newsArticle")) {
        if (Parcelable::class.java.isAssignableFrom(NewsUI::class.java) ||
            Serializable::class.java.isAssignableFrom(NewsUI::class.java)) {
          __newsArticle = bundle.get("newsArticle") as NewsUI?
        } else {
          throw UnsupportedOperationException(NewsUI::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Rejects a key that is present but holds null, since the article is required.
        if (__newsArticle == null) {
          throw IllegalArgumentException("Argument \"newsArticle\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A bundle without the key fails here, because the argument has no default to fall back
        // on.
        throw IllegalArgumentException("Required argument \"newsArticle\" is missing and does not have an android:defaultValue")
      }
      return NewsDetailsFragmentArgs(__newsArticle)
    }
  }
}
