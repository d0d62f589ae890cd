/*
 * Fills one news row from a NewsUI: the binding variable, a click listener, the author avatar and
 * the cover image. A null article still binds, and its clicks do nothing.
 */
package app.news.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AppHelpers
import app.helpers.SafeClickListener
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.NewsListItemBinding
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class NewsViewHolder(var binding: NewsListItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(newsArticle: NewsUI?, onItemClick: (NewsUI) -> Unit) {
        binding.newsUI = newsArticle
        // One listener serves both the row container and the read more view, so both lead to the
        // same onItemClick.
        val safeListener = SafeClickListener {
            if (newsArticle != null) {
                onItemClick(newsArticle)
            }
        }
        binding.container.setOnClickListener(safeListener)
        binding.readMore.setOnClickListener(safeListener)
        Glide.with(binding.root.context)
                .load(newsArticle?.author_avatar)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.ic_default_avatar)
                .into(binding.avatar)


        val mediaUrl = newsArticle?.cover_image ?: ""
        if (mediaUrl.isNotBlank()) {
            // Visibility is set back to VISIBLE because a recycled row may have been hidden for an
            // earlier article without a cover.
            binding.coverImage.visibility = View.VISIBLE
            Glide.with(binding.root.context)
                    .load(newsArticle?.cover_image)
                    .transform(CenterCrop(), RoundedCorners(AppHelpers.dpToPx(4)))
                    .into(binding.coverImage)
        } else {
            // Clearing cancels any cover load still running for the row's earlier article, so that
            // image cannot land in this row.
            Glide.with(binding.root.context).clear(binding.coverImage)
            binding.coverImage.visibility = View.GONE
        }

        // Applies the binding at once rather than on the next frame, so the row is measured with
        // this article's data.
        binding.executePendingBindings()
    }

}
