/*
 * Handles a submit click on a form by reading the view model from the owning
 * FormDetailsBindingImpl. If any question lacks an answer, the missing ones are stored with their
 * positions and the first is published as a one-shot event. Otherwise, a form with no answered
 * question posts a true save result, and a form with at least one answer launches
 * SubmitAnswersJob.
 */
package app.ui.submit;

import android.view.View;

import androidx.lifecycle.k1_2;

import app.core.OneShotEvent;
import app.forms.binding.FormDetailsBindingImpl;
import app.forms.details.FormDetailsViewModel;
import app.forms.details.SubmitAnswersJob;
import app.question.Question;
import app.util.DateParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SubmitClickListener implements View.OnClickListener {
    public final ClickCallback owner;

    public interface ClickCallback {
    }

    public SubmitClickListener(ClickCallback clickCallback) {
        this.owner = clickCallback;
    }

    @Override
    public final void onClick(View view) {
        // The owner is cast to FormDetailsBindingImpl, so any other ClickCallback throws
        // ClassCastException; with no view model the click is ignored.
        FormDetailsViewModel formDetailsViewModel = ((FormDetailsBindingImpl) this.owner).viewModel;
        if (formDetailsViewModel == null) {
            return;
        }
        // A null question list leaves anyMissing null rather than false.
        List<Question> questions = formDetailsViewModel.elements.d();
        Boolean anyMissing;
        if (questions != null) {
            boolean missing = false;
            for (Question question : questions) {
                if (question.isMissingAnswer()) {
                    missing = true;
                    break;
                }
            }
            anyMissing = missing;
        } else {
            anyMissing = null;
        }
        if (DateParser.isTrue(anyMissing)) {
            // Collect the unanswered questions with their positions and report the first one
            ArrayList<FormDetailsViewModel.IndexedQuestion> missingQuestions = new ArrayList<>();
            // Indices are zero-based positions in the full list; for example, if only the third
            // and fifth questions lack answers, indices 2 and 4 are stored.
            List<Question> currentQuestions = formDetailsViewModel.elements.d();
            if (currentQuestions != null) {
                int index = 0;
                for (Question question : currentQuestions) {
                    int nextIndex = index + 1;
                    // A negative index can only come from the counter overflowing, and the Kotlin
                    // helper then throws.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    if (question.isMissingAnswer()) {
                        missingQuestions.add(new FormDetailsViewModel.IndexedQuestion(question, index));
                    }
                    index = nextIndex;
                }
            }
            formDetailsViewModel.requiredQuestions.k(missingQuestions);
            // The first missing entry is read back from requiredQuestionsLive, not from
            // missingQuestions, and each entry's answer is checked again there.
            List list = (List) formDetailsViewModel.requiredQuestionsLive.d();
            FormDetailsViewModel.IndexedQuestion firstMissing = null;
            if (list != null) {
                for (Object item : list) {
                    if (((FormDetailsViewModel.IndexedQuestion) item).question.isMissingAnswer()) {
                        firstMissing = (FormDetailsViewModel.IndexedQuestion) item;
                        break;
                    }
                }
            }
            if (firstMissing != null) {
                // Nothing is published when requiredQuestionsLive holds no entry that still lacks
                // an answer.
                formDetailsViewModel.requiredQuestionEvent.i(new OneShotEvent<>(firstMissing));
            }
        } else {
            List<Question> currentQuestions = formDetailsViewModel.elements.d();
            Boolean anyAnswered;
            if (currentQuestions != null) {
                boolean answered = false;
                for (Question question : currentQuestions) {
                    if (question.hasAnswer()) {
                        answered = true;
                        break;
                    }
                }
                anyAnswered = answered;
            } else {
                anyAnswered = null;
            }
            // With no answered question, the form posts a true save result instead of launching
            // submission.
            if (!DateParser.isTrue(anyAnswered)) {
                formDetailsViewModel.saveResult.k(new OneShotEvent<>(Boolean.TRUE));
            } else {
                // Reached only when no question lacks an answer and at least one has an answer;
                // SubmitAnswersJob receives the view model and a null second argument.
                ui.b_2.n(k1_2.J(formDetailsViewModel), null, 0, new SubmitAnswersJob(formDetailsViewModel, null), 3);
            }
        }
    }
}
