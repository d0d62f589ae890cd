package app.events.ui;

import android.transition.TransitionManager;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.branelor.media.forms.ui.FormsFragment;

import app.core.State;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import app.events.model.ExpandableItem;

import app.form.FormField;

import app.forms.ui.FormLayoutBuilder;
import app.forms.ui.FormsViewModel;
import app.forms.ui.SubmitFormAction;

import java.util.ArrayList;
import java.util.Arrays;

import formdata.FormsRepository;

import formstate.FormSubmitState;

/**
 * One click listener shared by several screens; kind picks the branch, and owner, item and holder
 * are cast to different types in each branch.
 */
public final class ClickListener implements View.OnClickListener {

    public final int kind;

    public final Object owner;

    public final Object item;

    public final Object holder;



    public ClickListener(int kind,Object owner,Object item,Object holder) {
        this.kind=kind;
        this.owner=owner;
        this.item=item;
        this.holder=holder;
    }

    @Override
    public final void onClick(View view) {

         switch (kind){

             case 0:

                 EventsListAdapter this$0 = (EventsListAdapter)owner;
                 ExpandableItem $item = (ExpandableItem) item;
                 EventsListAdapter.EventsViewHolder $holder = (EventsListAdapter.EventsViewHolder)holder;


                 // Starting the transition before the line and visibility changes lets the list
                 // animate the expand or collapse instead of jumping.
                 TransitionManager.beginDelayedTransition(this$0.recyclerView);

                 // The expanded flag lives on the item, so a rebound holder can restore it;
                 // collapsed shows two lines of title and description.
                 boolean newExpandState = !$item.expanded;
                 $item.expanded = newExpandState;
                 $holder.binding.titleView.setMaxLines(newExpandState ? Integer.MAX_VALUE : 2);
                 $holder.binding.descriptionView.setMaxLines(newExpandState ? Integer.MAX_VALUE : 2);
                 $holder.binding.subtitle.setVisibility(newExpandState ? View.VISIBLE : View.GONE);
                 // The icon turns 180 degrees when expanded and back to 0 when collapsed, over 300
                 // ms.
                 $holder.binding.expandIcon.animate()
                         .rotation(newExpandState ? 180f : 0f)
                         .setDuration(300)
                         .start();

                 break;

                 // Every kind other than 0 is handled as a form submit, so an unknown kind casts
                 // its arguments as form types.
                 default:


                     FormsFragment formsFragment = (FormsFragment)owner;
                     FormLayoutBuilder formsBuilder = (FormLayoutBuilder)item;
                     FormSubmitState state=(FormSubmitState)holder;

                     int classInit = FormsFragment.$r8$clinit;

                     FormsViewModel formsViewModel = formsFragment.getViewModel();

                     ArrayList<FormField> submitResults = formsBuilder.getEntries();
                     String url = state.submitFormUrl;

                     // Loading is signalled before the request is built, so the screen shows
                     // progress for the whole submit.
                     formsViewModel.isLoading.setValue(Boolean.TRUE);
                     formsViewModel.submitState.setValue(new State.Loading<>(new Object()));

                     // Values that share a key are joined with a space.
                     com.google.gson.internal.LinkedTreeMap properties = new com.google.gson.internal.LinkedTreeMap<>();
                     // Empty values are skipped, so a key appears only if at least one field with
                     // that key has text.
                     for (FormField field : submitResults) {
                         if (field.getValue().length() > 0) {
                             if (!properties.containsKey(field.key)) {
                                 properties.put(field.key, field.getValue());
                                 continue;
                             }
                             // For example, values "a" then "b" under one key become "a b".
                             String s = String.format("%s %s",
                                     Arrays.copyOf(new Object[]{(String) properties.get(field.key), field.getValue()}, 2));
                             properties.put(field.key, s);
                         }
                     }
                     // The body nests the values as section, then properties, then each key mapped
                     // to its value.
                     com.google.gson.internal.LinkedTreeMap<String, Object> body = new com.google.gson.internal.LinkedTreeMap<>();
                     com.google.gson.internal.LinkedTreeMap section = new com.google.gson.internal.LinkedTreeMap<>();
                     section.put("properties", properties);
                     body.put("section", section);

                     FormsRepository repository = formsViewModel.getFormsRepository();
                     Flow request = repository.submit(url, body);
                     SubmitFormAction handler = new SubmitFormAction(formsViewModel, null);
                     // The request flow is collected in the view model's scope, so it stops when
                     // that scope ends.
                     FlowKt.launchIn(FlowKt.onEach(request, handler::invoke), ViewModelKt.getViewModelScope(formsViewModel));

                     break;
         }
    }


}
