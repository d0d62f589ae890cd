/*
 * Shows paged news articles as rows, each inflated from news_list_item through data binding. A row
 * click builds a NewsDetailAction for that article and hands it to the view model's navigateTo.
 * DIFF_CALLBACK lets the paging list match rows by article id. It redraws a row only when the
 * article is no longer equal.
 */
package app.news.ui

import androidx.paging.PagedListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.NewsListItemBinding
import com.branelor.media.news.ui.model.NewsUI

class NewsListAdapter(val viewModel: NewsViewModel) : PagedListAdapter<NewsUI, NewsViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // getItem can return null for a row not yet loaded. bind accepts null and then ignores
        // clicks.
        holder.bind(getItem(position)) { newsArticle ->
            viewModel.navigateTo(NewsDetailAction(newsArticle))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding : NewsListItemBinding = DataBindingUtil.inflate(inflater, R.layout.news_list_item, parent, false)
        return NewsViewHolder(binding)
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<NewsUI> = object : DiffUtil.ItemCallback<NewsUI>() {
            override fun areContentsTheSame(oldNews: NewsUI, newNews: NewsUI): Boolean {
                return (oldNews == newNews)
            }
            override fun areItemsTheSame(oldNews: NewsUI, newNews: NewsUI): Boolean {
                return oldNews.id == newNews.id
            }
        }
    }
}
