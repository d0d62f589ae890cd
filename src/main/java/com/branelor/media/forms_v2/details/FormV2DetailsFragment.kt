/*
 * Screen for one submittable form passed in the navigation arguments. onFragmentCreated builds the
 * question adapter around the view model and gives the form to the view model, so initViews can
 * read viewModel.form for the toolbar title. The question list, the required-answer marks and the
 * save and submit outcomes all come from the same view model's LiveData. The submit button only
 * calls submit(), and the result returns through submitResultLive.
 */
package com.branelor.media.forms_v2.details

import androidx.fragment.app.viewModels
import app.attachments.ButtonClickListener
import app.attachments.FragmentClickListener
import app.callbacks.DispatchingObserver
import app.feed.callbacks.FragmentObserver
import app.feed.callbacks.TypedObserver
import app.formbinding.FormDetailsBinding
import app.forms.details.FormQuestionAdapter
import app.forms.details.FormV2DetailsFragmentArgs
import app.forms.details.FormV2DetailsViewModel
import app.helpers.BaseViewModelFragment
import app.main.ObserverDispatcher
import androidx.navigation.fragment.findNavController
import com.branelor.agwsria.R

/**
 * One submittable form (argument "form"): its questions in a list, answered in place, and a
 * submit button. A required question left unanswered is marked and the form is not sent; a sent
 * form closes the screen and hands its name back under "formResult".
 */
class FormV2DetailsFragment : BaseViewModelFragment<FormDetailsBinding>() {

    override val viewModel: FormV2DetailsViewModel by viewModels { viewModelFactory }

    lateinit var individualFormAdapter: FormQuestionAdapter

    override fun getLayoutId(): Int = R.layout.form_details_fragment

    override fun onFragmentCreated() {
        individualFormAdapter = FormQuestionAdapter(viewModel)
        // Must run before initViews reads viewModel.form.name. requireArguments throws if the
        // fragment was created without arguments.
        viewModel.setForm(FormV2DetailsFragmentArgs.fromBundle(requireArguments()).form)
    }

    override fun onBindingReady() {
        binding.viewModel = viewModel
    }

    override fun initViews() {
        binding.toolbar.title = viewModel.form.name
        binding.toolbar.setNavigationOnClickListener(FragmentClickListener(4, this))
        binding.questionsList.adapter = individualFormAdapter
        binding.privacyPolicy.setOnClickListener(ButtonClickListener(4, this))
        binding.submitButton.setOnClickListener { viewModel.submit() }
        viewModel.elementsLive.observe(viewLifecycleOwner, ObserverDispatcher(8, this))
        viewModel.requiredAnswersLive.observe(viewLifecycleOwner, FragmentObserver(12, this))
        viewModel.saveResultLive.observe(viewLifecycleOwner, TypedObserver(10, this))
        viewModel.submitResultLive.observe(viewLifecycleOwner, DispatchingObserver(12, this))
    }

    /**
     * Pops one destination off the navigation back stack.
     */
    fun navigateBack() {
        findNavController().navigateUp()
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
