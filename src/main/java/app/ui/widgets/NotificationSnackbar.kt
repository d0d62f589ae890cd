/*
 * Builds a transient notification bar that shows a NotificationCardView at the top of the screen
 * instead of the bottom. make climbs from a given view to a CoordinatorLayout or the content
 * FrameLayout and inflates the card there. It fills in the message, icon, colors and optional
 * action button, then wraps the card in this BaseTransientBottomBar with a fade animation. Any
 * failure along the way is logged and turned into a null return instead of an exception.
 */
package app.ui.widgets

import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.branelor.agwsria.R
import com.branelor.core_ui.customviews.NotificationCardView
import com.google.android.material.snackbar.BaseTransientBottomBar

class NotificationSnackbar(parent: ViewGroup, content: NotificationCardView) :
    BaseTransientBottomBar<NotificationSnackbar>(parent, content, content) {

    /**
     * The bar's own background and padding are cleared so that only the card shows.
     */
    init {
        getView().setBackgroundColor(androidx.core.content.ContextCompat.getColor(view.context, android.R.color.transparent))
        getView().setPadding(0, 0, 0, 0)
    }

    companion object Factory {
        /**
         * Used as the bar's duration in make; 0 equals the library's LENGTH_LONG constant.
         */
        const val DURATION_DEFAULT = 0

        /**
         * Builds a top-aligned notification bar on the nearest suitable parent of [view];
         * returns null when that fails.
         */
        fun make(view: View, message: String, listener: View.OnClickListener?, @DrawableRes res: Int, tint: Int, progress: Int): NotificationSnackbar? {
            // Let's find a suitable parent layout to place snackbar on.
            var parent: ViewGroup? = null
            try {
                // Climbs parent by parent. A CoordinatorLayout is taken at once, and the window's
                // content FrameLayout ends the search. Any other FrameLayout is remembered, but
                // the climb goes on, so the outermost such FrameLayout wins when neither of the
                // first two is found.
                var viewAux: View? = view
                while (viewAux != null) {
                    when (viewAux) {
                        is CoordinatorLayout -> {
                            parent = viewAux
                            break
                        }

                        is FrameLayout -> {
                            if (viewAux.id == android.R.id.content) {
                                parent = viewAux // set rootView when using default FrameLayout
                                break
                            } else {
                                parent = viewAux
                            }
                        }
                    }
                    val pView = viewAux?.parent
                    // The climb stops when the parent is not a View, as at the top of the view
                    // hierarchy.
                    viewAux = if (pView is View) pView else null
                }

                if (parent == null) {
                    // Thrown only to reach the catch below, which turns it into a null return.
                    throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
                }

                // attachToRoot is false, so the parent only supplies layout params here.
                val customView = LayoutInflater.from(view.context).inflate(R.layout.notification_view, parent, false) as NotificationCardView

                val messageView = customView.getNotificationMessage()
                messageView.text = message
                // The progress argument is used as a color: it tints both the message text and the
                // icon.
                messageView.setTextColor(progress)

                if (listener != null) {
                    customView.getNotificationButton().setOnClickListener { listener.onClick(it) }

                    customView.getNotificationButton().takeIf { "".isNotEmpty() }?.apply {
                        text = ""
                    }
                    customView.getNotificationButton().visibility = View.VISIBLE
                    customView.setOnBarTouchListener(null)
                }

                val imageView = customView.getNotificationIcon()
                imageView.setImageResource(res)
                imageView.setColorFilter(progress)
                // The tint argument colors the card background, not the icon.
                customView.getNotificationCardView().setCardBackgroundColor(tint)

                val instance = NotificationSnackbar(parent, customView)

                instance.duration = DURATION_DEFAULT
                // Gravity.TOP is what puts the bar at the top. The cast relies on the parent being
                // a CoordinatorLayout or a FrameLayout; a failed cast is caught below and yields
                // null.
                if (instance.view.layoutParams is CoordinatorLayout.LayoutParams) {
                    (instance.view.layoutParams as CoordinatorLayout.LayoutParams).gravity =
                        Gravity.TOP
                } else {
                    (instance.view.layoutParams as FrameLayout.LayoutParams).gravity =
                        Gravity.TOP
                }
                instance.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
                return instance
            } catch (e: Exception) {
                // Logs at verbose level under the companion's class name; an exception without a
                // message logs an empty string.
                Log.v("${Factory::class.java.name}", e.message ?: "")
                return null
            }
        }
    }
}
