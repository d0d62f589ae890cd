/*
 * Shows a form built from the view model's UI state, plus a submit button. Each uiState emission
 * clears the form container and makes a fresh FormLayoutBuilder on it with the state's font
 * colour. The state then lays its fields into that builder, and the submit button gets a new
 * listener holding that same builder and state, so a submit always reads the fields of the latest
 * build. submitResult is observed on its own, and animateOverlay fades the status background
 * between transparent and the overlay colour.
 */
package com.branelor.media.forms.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import androidx.fragment.app.viewModels
import app.events.ui.ClickListener
import app.forms.ui.FormLayoutBuilder
import app.forms.ui.FormsViewModel
import app.forms.ui.FragmentColorAnimator
import app.helpers.BaseViewModelFragment
import com.branelor.agwsria.R
import com.google.android.material.button.MaterialButton
import databinding.FormsBinding
import filters.UiObserver

/**
 * The older forms screen: the section's form, built field by field from its description
 * (FormLayoutBuilder), and a submit button that sends the answers and shows the result on the
 * button.
 */
class FormsFragment : BaseViewModelFragment<FormsBinding>() {

    companion object {
        /** The static that the merged Java click listener reads before it submits (R8's class-init read). */
        @JvmField val `$r8$clinit` = 0
    }

    override val viewModel: FormsViewModel by viewModels { viewModelFactory }

    /** The submit button (the binding's submitButton). */
    val bSubmit: MaterialButton
        get() = binding.submitButton

    override fun getLayoutId(): Int = R.layout.forms_fragment

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun initViews() {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            binding.formContainer.removeAllViews()
            val builder = FormLayoutBuilder(requireContext(), binding.formContainer, state.fontColor)
            state.build(builder)
            // The button is shown only when the state has a non-empty submitFormUrl; GONE also
            // takes away its space in the layout.
            binding.submitButton.visibility = if (state.submitFormUrl.isNotEmpty()) View.VISIBLE else View.GONE
            binding.submitButton.setOnClickListener(ClickListener(1, this, builder, state))
        }
        viewModel.submitResult.observe(viewLifecycleOwner, UiObserver(9, this))
    }

    /**
     * Fades the status overlay in (while sending) or out (once the result is shown).
     */
    fun animateOverlay(show: Boolean) {
        // A colour int of 0 is fully transparent ARGB. Showing runs 0 → shade and hiding runs
        // shade → 0.
        val transparent = 0
        val shade = resources.getColor(R.color.overlay, null)
        val animator = ValueAnimator()
        animator.setIntValues(if (show) transparent else shade, if (show) shade else transparent)
        // ArgbEvaluator blends each channel, alpha included, so the fade passes through real
        // colours rather than raw integer values between the two.
        animator.setEvaluator(ArgbEvaluator())
        animator.addUpdateListener(FragmentColorAnimator(this))
        animator.duration = 300L
        // Made visible before start so the first frames of a fade-in can be seen; nothing here
        // hides it again after a fade-out.
        binding.statusBackground.visibility = View.VISIBLE
        animator.start()
    }
}
