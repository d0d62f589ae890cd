/*
 * Lets the user swipe a notification card sideways to dismiss it. Down records the start X, and
 * each move shifts the touched view's parent sideways and fades it between two width ratios that
 * the card supplies. Up decides from distance or speed whether the card animates away or returns
 * to its start. A VelocityTracker is kept from down to up and recycled on up; while swiping is
 * disabled, every event is consumed with no effect.
 */
package app.ui.widgets

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import com.branelor.core_ui.customviews.NotificationCardView

class SwipeDismissTouchListener(val cardView: NotificationCardView) : View.OnTouchListener {

    var upX: Float = 0f
    var downX: Float = 0f
    var velocityTracker: VelocityTracker? = null


    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // user swipe interaction is enabled
        if (!cardView.getIsSwipeEnabled()) {
            // Returning true consumes the touch even when disabled, so the view's own touch
            // handling does not run either.
            return true
        }

        // Pointer of the current action; on up it selects whose velocity is read.
        val pointerId = event.getPointerId(event.actionIndex)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker!!.addMovement(event)
                return true
            }
            MotionEvent.ACTION_UP -> {
                upX = event.rawX
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                // Units of 1000 give velocity in pixels per second; taking its absolute value
                // ignores direction.
                velocityTracker!!.computeCurrentVelocity(1000)
                val currentXVelocity = Math.abs(velocityTracker!!.getXVelocity(pointerId))
                velocityTracker?.recycle()
                velocityTracker = null

                val swipedViewParent = (view.parent as View)
                val widthViewParent = swipedViewParent.width

                // Compute the percentage of view swiped
                val resultWidth = upX - downX
                // Example: a parent 1000 px wide and a swipe of -600 px give 0.6, above 0.5, so
                // the card is dismissed whatever the speed.
                val isSwipedSufficiently = Math.abs(resultWidth) / widthViewParent > 0.5

                // Validate swiped width and velocity
                var executeSwipe =
                    isSwipedSufficiently || (Math.abs(currentXVelocity) > cardView.getUserSwipeVelocity())
                if (executeSwipe) {
                    cardView.animateDismissNotification(upX - downX)
                } else {
                    cardView.animateReturnToStartState(upX - downX)
                }
                // performClick runs on every up, whether or not the card is dismissed.
                view.performClick()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                }
                velocityTracker!!.addMovement(event)
                // Get the rawX position of user movement
                val movedX = event.rawX - downX
                val itemSwiped = view.parent as View
                // The view's parent is moved, not the view that receives the touches.
                itemSwiped.translationX = movedX

                // Swipe ratio above which the view is fully transparent
                val maxHeightForDeleteAnimation = cardView.getUserHeightBarrierForDeletion()
                val widthViewParent = itemSwiped.measuredWidth
                // Compute movedX over measureWidth from view
                val widthSwipePercentage = Math.abs(movedX / widthViewParent)
                // Swipe ratio below which the view stays fully opaque
                val maxHeightForAlphaAnimation = cardView.getUserHeightBarrierForFade()

                // between the two ratios the view fades out linearly
                when {
                    widthSwipePercentage < maxHeightForAlphaAnimation -> {
                        itemSwiped.alpha = 1f
                    }
                    widthSwipePercentage > maxHeightForDeleteAnimation -> {
                        itemSwiped.alpha = 0f
                    }
                    else -> {
                        // Example: a fade ratio of 0.2, a delete ratio of 0.6 and a swipe ratio of
                        // 0.4 give an alpha of 1 - 0.2/0.4 = 0.5.
                        itemSwiped.alpha =
                            (1 - (widthSwipePercentage - maxHeightForAlphaAnimation) / (maxHeightForDeleteAnimation - maxHeightForAlphaAnimation))
                    }

                }
            }
        }
        return true
    }
}
