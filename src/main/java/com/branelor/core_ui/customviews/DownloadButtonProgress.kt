/*
 * Shows a download button that moves through reset, loading and success states, swapping its icon
 * and a spinner background. Callers drive it through reset, setLoading and setSuccess; a tap does
 * something only while loading, where it calls cancelClick. The three icons are tinted once in
 * init and reused by every state change.
 */
package com.branelor.core_ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.branelor.agwsria.R
import app.helpers.AppHelpers
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

class DownloadButtonProgress
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : AppCompatImageButton(context, attrs, defStyleAttr) {
    private val initialDrawable: Drawable?
    private val cancelDrawable: Drawable?
    private val successDrawable: Drawable?
    var cancelIconRes: Int = R.drawable.ic_close_or_remove
    var successIconRes: Int = R.drawable.ic_approve
    var initialIconRes: Int = R.drawable.ic_download
    var initLoadingClick: () -> Unit = {}
    var cancelClick: () -> Unit = {}
    @JvmField
    var autoHide = false
    var state = DwnBtnState.RESET

    init {
        // Styleable indices: 0 is the cancel icon, 1 autoHide, 2 the initial icon and 3 the
        // success icon; each falls back to the matching field's current value.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.DownloadButtonProgress, 0, 0)
        scaleType = ImageView.ScaleType.CENTER
        cancelIconRes = attributes.getResourceId(0, cancelIconRes)
        autoHide = attributes.getBoolean(1, autoHide)
        successIconRes = attributes.getResourceId(3, successIconRes)
        initialIconRes = attributes.getResourceId(2, initialIconRes)
        // Drawables are built once here, so changing the icon resource fields afterwards does not
        // change what is shown.
        initialDrawable = ContextCompat.getDrawable(context, initialIconRes)
            ?.also { AppHelpers.tint(context, R.attr.colorOnSurface, it) }
        cancelDrawable = ContextCompat.getDrawable(context, cancelIconRes)
            ?.also { AppHelpers.tint(context, R.attr.colorOnSurface, it) }
        successDrawable = ContextCompat.getDrawable(context, successIconRes)
            ?.also { AppHelpers.tint(context, R.attr.colorSuccess, it) }
        setOnClickListener {
            if (state == DwnBtnState.LOADING) cancelClick()
        }
        reset()
    }

    fun reset() {
        background = null
        state = DwnBtnState.RESET
        setImageDrawable(initialDrawable)
    }

    // The spinner runs as the background, while the cancel icon sits on top only when enabled is
    // true; initLoadingClick is called last, on every call.
    fun setLoading(enabled: Boolean) {
        background = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_progress_spinner)
        (background as AnimatedVectorDrawableCompat?)?.start()
        state = DwnBtnState.LOADING
        AppHelpers.tint(context, R.attr.colorOnSurface, cancelDrawable)
        val currentDrawable = if (enabled) cancelDrawable else null
        setImageDrawable(currentDrawable)
        contentDescription = context.getString(R.string.loading_progress)
        initLoadingClick()
    }

    // Uses its argument, not the autoHide field read from XML. With true, reset runs 200 ms later
    // on the main thread, whatever state the button is in by then.
    fun setSuccess(autoHide: Boolean) {
        background = null
        state = DwnBtnState.SUCCESS
        setImageDrawable(successDrawable)
        if (autoHide) {
            Handler(Looper.getMainLooper()).postDelayed({ reset() }, 200)
        }
        contentDescription = context.getString(R.string.download_success)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
