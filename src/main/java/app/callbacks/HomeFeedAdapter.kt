/*
 * Feeds a RecyclerView from combined feed entries. Entries of type "article" become news rows and
 * every other type becomes a live-feed row, with the layout id serving as the view type in both
 * getItemViewType and onCreateViewHolder. On bind, each row builds one styled string made of the
 * title, a middle dot and a tail: the date for news, or the converted HTML content for live feed.
 * The title part gets the theme's callout appearance, dark gray and BaselineShiftSpan, and the
 * tail gets body1. Each row then hides its image or loads it with Glide.
 */
package app.callbacks

import app.core.DateParser
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import databinding.HomeFeedListLiveFeedItemBinding
import databinding.HomeFeedListNewsItemBinding

import com.branelor.agwsria.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import feed.CombinedFeed

import app.helpers.AppHelpers

class HomeFeedAdapter(
    val viewModel: HomeViewModel,
    val feed: List<CombinedFeed>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = feed.size

    override fun getItemViewType(position: Int): Int {
        // Only the exact string "article" selects the news layout. Any other type, including one
        // that differs only in case, gets the live-feed layout.
        return if (feed[position].type == "article") R.layout.home_feed_list_news_item
        else R.layout.home_feed_list_live_feed_item
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NewsItemViewHolder) {
            val item = feed[position]
            holder.binding.item = item

            // The text is title + " " + dot + " " + date. For the title "Hi", the title covers [0,
            // 2) and the body-styled tail covers [2, length).
            val spannable = SpannableString(
                item.title + " " + holder.binding.root.context.getString(
                    R.string.middle_dot
                ) + " " + item.date
            )

            // Each appearance comes from a theme attribute, so the styling follows the current
            // theme. Only the resolved resourceId is passed on to TextAppearanceSpan.
            var value = TypedValue()
            holder.binding.root.context.theme.resolveAttribute(
                R.attr.textAppearanceCallout,
                value,
                true
            )
            var textAppearance = value.resourceId
            val textAppearanceSpan1 =
                TextAppearanceSpan(holder.binding.root.context, textAppearance)

            // The second lookup uses a fresh TypedValue, so nothing from the callout result
            // carries over.
            value = TypedValue()
            holder.binding.root.context.theme.resolveAttribute(
                R.attr.textAppearanceBody1,
                value,
                true
            )
            textAppearance = value.resourceId
            val textAppearanceSpan2 =
                TextAppearanceSpan(holder.binding.root.context, textAppearance)

            // index is the boundary between the two parts: the callout, color and baseline spans
            // end here, and the body1 span starts here.
            val index = DateParser.orZero(item.title.length)
            spannable.setSpan(textAppearanceSpan1, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(
                    holder.binding.root.context.resources.getColor(
                        R.color.darkGray,
                        null
                    )
                ), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                textAppearanceSpan2,
                index,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // BaselineShiftSpan covers only the title range, so only the title's baseline moves
            // relative to the tail on the same line.
            spannable.setSpan(BaselineShiftSpan(), 0, index, 0)

            holder.binding.titleView.text = spannable

            val url = item.newsImageUrl
            // An empty URL hides the image. VISIBLE is set back explicitly because a recycled
            // holder can still carry GONE from an earlier row.
            if (url.isEmpty()) {
                holder.binding.imageView.visibility = View.GONE
            } else {
                holder.binding.imageView.visibility = View.VISIBLE
                // The image is center-cropped first and then given corners rounded by 4 dp,
                // converted to pixels.
                Glide.with(holder.binding.root.context)
                    .load(url)
                    .transform(CenterCrop(), RoundedCorners(AppHelpers.dpToPx(4)))
                    .into(holder.binding.imageView)
            }

            // Applies the pending item and viewModel bindings now rather than on the next frame,
            // so the row is complete before it is laid out.
            holder.binding.executePendingBindings()
        } else if (holder is LiveFeedViewHolder) {
            var spanned: Spanned
            val item = feed[position]
            holder.binding.item = item
            val content = item.content

            // The overload taking flags exists only from API 24 (N); older devices use the older
            // overload. Both calls pass null for the image getter and the tag handler.
            spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY, null, null)
            } else {
                Html.fromHtml(content, null, null)
            }

            // Joining the Spanned into a String keeps only its plain text, so the tail carries no
            // styling from the HTML. Only the spans set below style this text.
            val spannable = SpannableString(
                item.title + " " + holder.binding.root.context.getString(
                    R.string.middle_dot
                ) + " " + spanned
            )

            var value = TypedValue()
            holder.binding.root.context.theme.resolveAttribute(
                R.attr.textAppearanceCallout,
                value,
                true
            )
            var textAppearance = value.resourceId
            val textAppearanceSpan1 =
                TextAppearanceSpan(holder.binding.root.context, textAppearance)

            value = TypedValue()
            holder.binding.root.context.theme.resolveAttribute(
                R.attr.textAppearanceBody1,
                value,
                true
            )
            textAppearance = value.resourceId
            val textAppearanceSpan2 =
                TextAppearanceSpan(holder.binding.root.context, textAppearance)

            // This is the same split as in the news branch: the title ends at index, and the
            // converted content follows the dot.
            val index = DateParser.orZero(item.title.length)
            spannable.setSpan(textAppearanceSpan1, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(
                    holder.binding.root.context.resources.getColor(
                        R.color.darkGray,
                        null
                    )
                ), 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                textAppearanceSpan2,
                index,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(BaselineShiftSpan(), 0, index, 0)

            holder.binding.titleView.text = spannable

            // Live-feed rows read liveImageUrl and follow the same hide-or-load rule as news rows.
            val url = item.liveImageUrl
            if (url.isEmpty()) {
                holder.binding.imageView.visibility = View.GONE
            } else {
                holder.binding.imageView.visibility = View.VISIBLE
                Glide.with(holder.binding.root.context)
                    .load(url)
                    .transform(CenterCrop(), RoundedCorners(AppHelpers.dpToPx(4)))
                    .into(holder.binding.imageView)
            }
        }

    }

    /**
     * Rows are inflated with attachToRoot false because RecyclerView attaches them itself. Each
     * binding gets the shared viewModel once here, not on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == R.layout.home_feed_list_news_item) {
            val binding: HomeFeedListNewsItemBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.home_feed_list_news_item,
                    parent,
                    false
                )

            binding.viewModel = viewModel
            return NewsItemViewHolder(binding)
        } else {
            val binding: HomeFeedListLiveFeedItemBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.home_feed_list_live_feed_item,
                    parent,
                    false
                )

            binding.viewModel = viewModel
            return LiveFeedViewHolder(binding)
        }
    }
}
