package com.branelor.core_ui.customviews

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.agwsria.R
import databinding.ApptegySwitchBinding
import app.helpers.AppHelpers

class BranelorSwitch @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    internal val binding: ApptegySwitchBinding = ApptegySwitchBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Starts as a no-op, so clicks before a listener is set do nothing beyond the colour change.
     */
    internal var switchChangedListener: (isChecked: Boolean) -> Unit = {}
    internal val primaryColor = AppHelpers.resolveThemeColor(context, android.R.attr.colorPrimary)
    internal val onPrimaryColor = AppHelpers.resolveThemeColor(context, R.attr.colorOnPrimary)
    private val schoolAppName = binding.root.context.getString(R.string.school_app)
    var checked = false
    var animatorSet: AnimatorSet? = null

    init {
        setBackgroundResource(R.drawable.box_rounded_corners_color_primary)

        // Any running animation is cancelled and detached first, so it cannot overwrite the colour
        // set below.
        setOnClickListener {
            animatorSet?.cancel()
            animatorSet?.removeAllListeners()
            if (checked) {
                binding.root.setBackgroundColor(onPrimaryColor)
            } else {
                binding.root.setBackgroundColor(primaryColor)
            }
            // The state flips first and the listener receives the new one, as the animated toggle
            // does: a tap while unchecked sets checked to true and passes true.
            checked = !checked
            switchChangedListener(checked)
        }
    }

    fun setOrganizationAlias(organizationAlias: String) {
        // An empty alias falls back to the school app name, which is read once when the view is
        // built.
        val orgAlias = organizationAlias.ifEmpty { null } ?: schoolAppName
        binding.organizationName.text = orgAlias
        binding.organizationName.contentDescription = orgAlias
    }

    fun setSwitchChangedListener(listener: (isChecked: Boolean) -> Unit) {
        switchChangedListener = listener
    }

    companion object {

        /** The colour an animation runs to or from, rebuilt from its ARGB channels. */
        fun resolveColor(color: Int): Int = color.toArgb()

        // Rebuilds the color from its packed ARGB channels
        fun Int.toArgb(): Int = Color.argb(
            this shr 24 and 0xFF,
            this shr 16 and 0xFF,
            this shr 8 and 0xFF,
            this and 0xFF
        )
    }
}
