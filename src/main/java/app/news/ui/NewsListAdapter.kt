package app.news.ui

import androidx.paging.PagedListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.callbacks.TypedObserver
import com.branelor.agwsria.R
import com.branelor.agwsria.databinding.NewsListItemBinding
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.media.news.ui.NewsFragment

class NewsListAdapter(val viewModel: NewsViewModel) : PagedListAdapter<NewsUI, NewsViewHolder>(DIFF_CALLBACK) {

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    /**
     * A loaded page reaches the rows only after the list's diff, which ends after the screen has
     * shown the load state: the screen chooses between the list and its empty view again then.
     */
    override fun onCurrentListChanged(previousList: PagedList<NewsUI>?, currentList: PagedList<NewsUI>?) {
        val fragment = recyclerView?.let { FragmentManager.findFragment<Fragment>(it) } as? NewsFragment ?: return
        TypedObserver(11, fragment).onChanged(viewModel.networkState.value)
    }

    /**
     * The click callback wraps the bound item in a NewsDetailAction and passes it to the view
     * model's navigateTo.
     */
    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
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
        /**
         * Items match by id; contents match by full equality, so a changed item with the same id
         * is rebound in place.
         */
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
