/*
 * Shows a collapsible card where the user types a question and sends it to a registered listener.
 * Header, arrow and send taps all go through toggleExpanded, which keeps the expanded field and
 * the binding in step. A text watcher recolours the character counter as the text changes. A
 * listener must be registered before sending, and sending passes the text, clears the box and
 * toggles the card.
 */
package com.branelor.core_ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.branelor.agwsria.R
import com.google.android.material.card.MaterialCardView
import databinding.HaveQuestionViewBinding
import extensions.orZero

class HaveQuestionView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs, 0) {

    interface SendMessageClickListener {
        fun onSendMessage(teacherMessageText: String)
    }

    /**
     * Lateinit: a send before setOnSendMessageClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onSendMessageOnClickListener: SendMessageClickListener
    @JvmField val binding: HaveQuestionViewBinding
    /**
     * Assigning this directly leaves the binding and the arrow icon unchanged; toggleExpanded
     * updates all of them together.
     */
    var expanded = false

    init {
        val inflater = LayoutInflater.from(this.context)
        binding = DataBindingUtil.inflate(inflater, R.layout.have_question_view, this, true)

        binding.expanded = expanded
        binding.executePendingBindings()
        binding.invalidateAll()

        binding.expandButton.setOnClickListener { toggleExpanded() }
        binding.sendButton.setOnClickListener {
            onSendMessageOnClickListener.onSendMessage(
                questionText
            )
            // Clearing fires afterTextChanged with length zero, which turns the counter back to
            // black.
            binding.etQuestionText.text?.clear()
            toggleExpanded()
        }
        binding.questionHeader.setOnClickListener { toggleExpanded() }

        binding.etQuestionText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // The counter turns red once the question is longer than 500 characters
                val count = editable?.length.orZero()
                // The bounds are inclusive: 500 characters stay black and 501 turns red.
                if (count in 0..500) {
                    binding.characterCount.setTextColor(resources.getColor(android.R.color.black, null))
                } else {
                    binding.characterCount.setTextColor(resources.getColor(R.color.primaryRed, null))
                }
            }
        })
    }

    /**
     * Swaps the arrow and its content description with the state, so the description names what
     * the next tap does: a collapsed card offers expand and an expanded one offers collapse.
     */
    fun toggleExpanded() {
        if (expanded) {
            binding.expanded = false
            expanded = false
            binding.expandButton.setBackgroundResource(R.drawable.ic_dropdown_arrow_black)
            binding.expandButton.contentDescription = context.getString(R.string.expand_content)
        } else {
            binding.expanded = true
            expanded = true
            binding.expandButton.setBackgroundResource(R.drawable.ic_dropdown_black_expanded)
            binding.expandButton.contentDescription = context.getString(R.string.collapse_content)
        }
    }

    fun setOnSendMessageClickListener(onSendMessageClickListener: SendMessageClickListener) {
        this.onSendMessageOnClickListener = onSendMessageClickListener
    }

    /**
     * An empty name falls back to the generic hint; otherwise the name is formatted into the
     * teacher hint.
     */
    fun setTeacherHint(teacherFullName: String) {
        if (teacherFullName.isNotEmpty()) {
            binding.etQuestionText.hint = resources.getString(
                R.string.send_message_hint_teacher,
                teacherFullName
            )
        } else {
            binding.etQuestionText.hint = resources.getString(R.string.send_message_hint_generic)
        }
    }

    /** Empties the question box (once the question was sent). */
    fun clearQuestion() {
        binding.etQuestionText.text?.clear()
    }

    /**
     * Read on each access, so it holds the text at send time, and empty text is passed on as well.
     */
    private val questionText: String
        get() = binding.etQuestionText.text.toString()

    companion object {
        /**
         * What the send button does (the app's merged click handler, kind 1, calls it): hands the
         * question to the listener, empties the box and toggles the card.
         */
        @JvmStatic
        fun handleSendClick(view: HaveQuestionView) {
            // Same steps, in the same order, as the send button listener in init.
            view.onSendMessageOnClickListener.onSendMessage(view.questionText)
            view.binding.etQuestionText.text?.clear()
            view.toggleExpanded()
        }
    }
}
