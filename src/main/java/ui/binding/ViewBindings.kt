/*
 * Gathers static Android view helpers used from data binding or as extensions: Glide loaders that
 * fall back to drawn initials, text styling and animated text changes, visibility toggles, a
 * swipe-refresh hook, argument checks and a few small predicates. Most members sit in the
 * companion object and keep no state. The exceptions are the reflected View field cached for
 * setViewFlags and the instant-app result cached by isInstantApp, both held in companion fields
 * and shared by every caller.
 */
package ui.binding

import android.content.Context
import android.os.Build
import android.graphics.Typeface
import android.graphics.drawable.shapes.OvalShape
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.helpers.resolveThemeColor
import com.branelor.agwsria.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.helpers.dpToPx
import drawables.InitialsDrawable
import extensions.orFalse
import java.lang.reflect.Field
import java.util.Locale
import kotlin.coroutines.Continuation

/**
 * ViewBindings:
 * Data binding adapters for images, texts and visibilities, plus assorted helpers.
 */
class ViewBindings {

    /**
     * Overwrites the visibility bits of the view's private mViewFlags through reflection.
     */
    fun setViewFlags(flags: Int, view: View) {
        // The field lookup runs at most once per process: the fetched flag is set even when the
        // lookup fails, so a missing field is not searched again and every later call does
        // nothing.
        if (!sViewFlagsFieldFetched) {
            try {
                sViewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                sViewFlagsField!!.isAccessible = true
            } catch (ite: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            sViewFlagsFieldFetched = true
        }
        if (sViewFlagsField != null) {
            try {
                val currentFlags: Int = sViewFlagsField!!.getInt(view)
                // -0xd is the inverse of 0xC, so bits 0x4 (View.INVISIBLE) and 0x8 (View.GONE) are
                // cleared before flags is OR-ed in. For example, current 0x8 with flags 0 gives 0,
                // which is visible.
                sViewFlagsField!!.setInt(
                    view,
                    currentFlags and -0xd or flags
                )
            } catch (ignored: IllegalAccessException) {
                // ignore
            }
        }
    }

    companion object {

        /**
         * Application context that the cached instant-app result belongs to; isInstantApp compares
         * it by identity.
         */
        @JvmField
        var appContext: Context? = null

        @JvmField
        var isInstantAppCache: Boolean? = null

        @JvmField
        var sViewFlagsField: Field? = null

        @JvmField
        var sViewFlagsFieldFetched: Boolean = false

        @JvmField
        val DEFAULT = ViewBindings()

        @JvmField
        val SHARED = ViewBindings()

        @JvmStatic
        fun checkArgument(message: String?, condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNullValue(value: Any?, message: String?) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /*=======================
                        Images
          =======================*/

        /** Shows [view] when [visible], else takes it out of the layout (GONE). */
        @JvmStatic
        fun setVisible(view: View, visible: Boolean) {
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /** A poster's avatar: the image at [imageUrl], over the initials of [imageText]. */
        @JvmStatic
        fun loadImage(
            image: ImageView,
            imageUrl: String?,
            imageText: String?,
            applyCircleCrop: Boolean?,
            viewBackground: Int?,
            textColorAccent: Int?
        ) = loadInitialsAvatar(image, imageUrl, imageText, applyCircleCrop, viewBackground, textColorAccent)

        @JvmStatic
        fun loadInitialsAvatar(
            image: ImageView,
            imageUrl: String?,
            imageText: String?,
            applyCircleCrop: Boolean?,
            viewBackground: Int?,
            textColorAccent: Int?
        ) {
            val circularDrawable: InitialsDrawable
            // Both parameters are color resource ids resolved through getColor. A null id falls
            // back to the theme's colorOnPrimary for text and colorPrimary for the background.
            val textColor =
                textColorAccent?.let { image.context.getColor(it) }
                    ?: image.context.resolveThemeColor(R.attr.colorOnPrimary)
            val backgroundColor =
                viewBackground?.let { image.context.getColor(it) }
                    ?: image.context.resolveThemeColor(android.R.attr.colorPrimary)



            // The circle crop is applied twice, once as a transform and once through request
            // options, so the loaded image is always round whatever applyCircleCrop says.
            val requestBuilder = Glide.with(image.context).load(imageUrl)
                .transform(CircleCrop())
                .apply(RequestOptions.circleCropTransform())
            circularDrawable =
                InitialsDrawable(InitialsDrawable.Builder().apply {
                    this.textColor = textColor
                    // applyCircleCrop only sets borderRadius to 4 on the initials placeholder; it
                    // does not change the loaded image.
                    if (applyCircleCrop.orFalse()) {
                        borderRadius = 4
                    }
                    // Takes the first letter of the first two space-separated words, so "ab cd ef"
                    // gives "AC". A leading space makes the first word empty, so " ab cd" gives
                    // just "A". Null text becomes a single empty word, which keeps reduce from
                    // failing on an empty list.
                    val letters = (imageText ?: "")
                        .split(" ")
                        .take(2)
                        .map { it.firstOrNull()?.toString() ?: "" }
                        .reduce { acc, initial -> acc + initial }.uppercase(Locale.getDefault())
                    shape = OvalShape()
                    color = backgroundColor
                    initialsLetters = letters
                })

            // With null or empty text the placeholder is null, so nothing shows while the image
            // loads.
            val circularDrawable1 = circularDrawable.takeIf { imageText.isNullOrEmpty().not() }

            requestBuilder
                .placeholder(circularDrawable1)
                .into(image)
        }

        @JvmStatic
        fun loadAvatar(
            image: ImageView,
            imageUrl: String?,
            imageText: String?,
            imageTextOne: String?,
        ) {

            // Initials are the first character of each of the two strings; either one may be
            // missing, which gives one letter or none.
            val textDefaultImage =
                "${imageText?.firstOrNull() ?: ""}${imageTextOne?.firstOrNull() ?: ""}"

            // A URL that contains either default-avatar resource string, or a null URL, becomes an
            // empty string and is not loaded as an image, so the initials placeholder is what
            // shows.
            val placeHolderUrl =
                imageUrl
                    ?.takeIf { it.contains(image.context.resources.getString(R.string.avatar_default_small)).not() }
                    ?.takeIf {
                        it.contains(image.context.resources.getString(R.string.avatar_default)).not()
                    }.orEmpty()


            val circularDrawable =
                InitialsDrawable(InitialsDrawable.Builder().apply {
                    fontSize = dpToPx(24)
                    // A restricted context skips the font lookup, and a null result keeps the
                    // builder's default font.
                    val typeface = if (image.context.isRestricted) null else ResourcesCompat.getFont(
                        image.context,
                        R.font.roboto_light
                    )
                    if (typeface != null) {
                        font = typeface
                    }
                    textColor = ContextCompat.getColor(image.context, R.color.colorPrimary)
                    // 0 is a fully transparent ARGB color, so only the initials in colorPrimary
                    // are drawn, with no filled circle behind them.
                    color = 0
                    initialsLetters = textDefaultImage.uppercase(Locale.getDefault())
                })


            Glide.with(image.context)
                .load(placeHolderUrl)
                .transform(CircleCrop())
                .placeholder(
                    circularDrawable
                ).into(image)
        }

        @JvmStatic
        fun loadUploadIcon(
            image: ImageView,
            imageUrl: String?,
        ) {

            val context = image.context
            // CenterCrop runs before RoundedCorners, so the 8 dp corners are cut from the cropped
            // image, not from the original bounds.
            Glide.with(image.context).load(imageUrl)
                .transform(CenterCrop(), RoundedCorners(dpToPx(8)))
                .placeholder(ContextCompat.getDrawable(context, R.drawable.ic_upload_file))
                .into(image)
        }


        /*=======================
                           TextViews
          =======================*/

        @JvmStatic
        fun setAnimatedText(textView: TextView?, text: String?) {
            if (textView != null) {
                // The cast fails if the root view is not a ViewGroup. The transition must begin
                // before the text changes so that the change is captured and animated.
                val rootView = textView.rootView as ViewGroup
                val autoTransition = AutoTransition().apply {
                    ordering = TransitionSet.ORDERING_SEQUENTIAL
                }
                TransitionManager.beginDelayedTransition(rootView, autoTransition)
                textView.text = text
            }
        }

        @JvmStatic
        fun TextView.applyTextStyle(isTitle: Boolean) {
            var typedValue = TypedValue()
            if (isTitle) {
                context.theme.resolveAttribute(
                    R.attr.textAppearanceHeadline4,
                    typedValue,
                    true
                )
                // The text color is set at the end, after the text appearance is applied, so white
                // overrides any color the appearance brings. Titles get the selected-menu drawable
                // at the start edge; other styles clear every compound drawable.
                setTextAppearance(typedValue.data)
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_selected_menu
                    ), null, null, null
                )
            } else {
                context.theme.resolveAttribute(
                    R.attr.textAppearanceSubtitle1,
                    typedValue,
                    true
                )
                setTextAppearance(typedValue.data)
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, null, null
                )
            }
            setTextColor(ContextCompat.getColor(context, android.R.color.white))
        }

        @JvmStatic
        fun TextView.setBoldText(isBold: Boolean) {
            // A null typeface makes TextView fall back to the default typeface in the given style,
            // so any custom font on the view is dropped.
            setTypeface(null, if (isBold) Typeface.BOLD else Typeface.NORMAL)
        }

        /*=======================
                           Visibilities
          =======================*/

        @JvmStatic
        inline fun View.setVisibleIfTrue(isVisible: Boolean?) {
            // Null counts as false, so the view is hidden.
            this.visibility = if (isVisible.orFalse()) View.VISIBLE else View.GONE
        }

        @JvmStatic
        inline fun View.setVisibleOrGone(hide: Boolean?) {
            // The parameter is inverted: only an explicit false shows the view, while null and
            // true both hide it.
            visibility = if (hide == false) View.VISIBLE else View.GONE
        }

        @JvmStatic
        fun setOnRefresh(view: SwipeRefreshLayout, function: () -> Unit) {
            view.setOnRefreshListener {
                // The spinner is cleared before the callback runs, so it hides at once however
                // long the callback's work takes.
                view.isRefreshing = false
                function()
            }
        }


        @JvmStatic
        @Synchronized
        fun Context.isInstantApp(): Boolean {
            val appContext = this.applicationContext
            val cachedValue = isInstantAppCache
            // The cache is reused only while the same application context instance asks again; a
            // different context clears it and checks again.
            if (this@Companion.appContext != null && cachedValue != null && this@Companion.appContext === appContext) {
                return cachedValue
            }
            isInstantAppCache = null
            // From Android O the package manager answers directly. Older versions probe for the
            // instant-apps runtime class through the caller's class loader, and treat a missing
            // class as false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this@Companion.isInstantAppCache = appContext.packageManager.isInstantApp
            } else {
                try {
                    classLoader.loadClass("com.google.android.instantapps." +
                            "supervisor.InstantAppsRuntime")
                    this@Companion.isInstantAppCache = true
                } catch (e: ClassNotFoundException) {
                    this@Companion.isInstantAppCache = false
                }
            }

            this@Companion.appContext = appContext
            return this@Companion.isInstantAppCache ?: false
        }

        @JvmStatic
        fun isRavenRequest(method: String) =
            method != "GET" && !method.equals("HEAD")

        /** Maps 0..6 to 1..7 and any other value to 0. */
        @JvmStatic
        fun toOneBasedIndex(value: Int): Int {
            // For example, 3 gives 4, while -1 and 7 both give 0.
            return when (value) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                else -> 0
            }
        }

        /** True unless the byte is a UTF-8 continuation byte (0x80..0xBF). */
        @JvmStatic
        val Byte.isNotTrailingByte: Boolean
            get() = this > -65
    }
}
