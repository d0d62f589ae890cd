package app.ui;

import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.k1_2;
import androidx.lifecycle.n0_2;
import androidx.lifecycle.u0_2;
import androidx.recyclerview.widget.ListAdapter;

import app.assessments.choices.ChoicesAdapter;
import app.binding.assignment.ViewAssignmentBinding;
import app.binding.events.EventsBinding;
import app.binding.main.MainActivityBinding;
import app.binding.staff.StaffFragmentBinding;
import com.branelor.agwsria.databinding.TermsOfUseBinding;
import app.checks.Checks;
import app.model.AnswerItem;
import app.model.ClassItem;
import app.model.EventType;
import app.model.EventsData;
import app.core.OneShotEvent;
import app.core.State;
import app.events.list.EventsFactory;
import app.events.ui.EventsViewModel;
import app.filters.FiltersViewModel;
import app.forms.ui.FormsViewModel;
import app.helpers.AppHelpers;
import app.htmldom.HtmlDocument;
import app.htmldom.HtmlElement;
import app.htmldom.HtmlForm;
import app.htmldom.HtmlNode;
import app.htmlparser.BuilderState;
import app.htmlparser.ErrorLog;
import app.htmlparser.HtmlBuilder;
import app.htmlparser.HtmlTag;
import app.htmlparser.LexerState;
import app.htmlparser.ParserOptions;
import app.htmlselect.CollectingVisitor;
import app.htmlselect.ElementList;
import app.htmlselect.Matcher;
import app.htmlselect.SelectorParser;
import app.htmlutil.StringChecks;
import app.list.MessageUpdate;
import app.list.MessagesAdapter;
import app.quiz.AnswerChoiceUI;
import app.ranges.IntSpan;
import app.ranges.IntSpanIterator;
import app.text.TextCharsets;
import app.ui.events.SectionsMenuFragment;

import com.branelor.agwsria.R;
import com.branelor.app.live_feed.ui.LiveFeedFragment;
import com.branelor.app.main.activity.MainActivity;
import com.branelor.app.submit_assignment.SubmitAssignmentFragment;
import com.branelor.app.submit_assignment.ViewAssignmentFragment;
import com.branelor.auth.login.ui.TermsOfUseFragment;
import com.branelor.core_ui.HaveQuestionView;
import com.branelor.media.events.ui.EventsFragment;
import com.branelor.media.staff.ui.StaffFragment;
import com.branelor.rooms.message_thread.ui.MessagesThreadFragment;

import java.io.StringReader;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * One observer class for many screens: kind picks the branch, and owner must be the type that
 * branch casts to.
 */
public final class UiUpdateHandler implements Observer {
    public final int kind;
    public final Object owner;

    public UiUpdateHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object obj) {
        int kind = this.kind;
        Long groupId = null;
        switch (kind) {
            case 0: {
                LiveFeedFragment fragment = (LiveFeedFragment) this.owner;
                EventsData data = (EventsData) obj;
                int defaultTabIndex = LiveFeedFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Events of any other type are ignored, leaving the current feed untouched.
                if (data.type == EventType.LIVE_FEED) {
                    LiveFeedViewModel viewModel = fragment.getViewModel();
                    List<AnswerItem> list = data.items;
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(list, "array");
                    viewModel.loading.k(list);
                    // The selection is cleared after new items arrive so no stale selection refers
                    // to the old list.
                    fragment.getViewModel().setSelection(null);
                    return;
                }
                return;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.owner;
                ClassItem classItem = (ClassItem) obj;
                int zeroIndex = MainActivity.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                ((MainActivityBinding) mainActivity.getBinding()).header.setOrganizationAlias(classItem.organizationAlias);
                return;
            }
            case 2: {
                SectionsMenuFragment fragment2 = (SectionsMenuFragment) this.owner;
                ClassItem classItem2 = (ClassItem) obj;
                int defaultIndex = SectionsMenuFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                ListAdapter adapter = fragment2.adapter;
                // An adapter that is still unset means the observer fired before the view was set
                // up, which throws rather than dropping the update.
                if (adapter != null) {
                    adapter.submitList(classItem2.items);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
            case 3: {
                SubmitAssignmentFragment submitAssignmentFragment = (SubmitAssignmentFragment) this.owner;
                List list2 = (List) obj;
                int defaultValue = SubmitAssignmentFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(submitAssignmentFragment, "this$0");
                ListAdapter adapter2 = submitAssignmentFragment.adapter;
                if (adapter2 != null) {
                    adapter2.submitList(list2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
            case 4: {
                ViewAssignmentFragment viewAssignmentFragment = (ViewAssignmentFragment) this.owner;
                OneShotEvent isError = (OneShotEvent) obj;
                int noPosition = ViewAssignmentFragment.noPosition;
                Intrinsics.checkNotNullParameter(viewAssignmentFragment, "this$0");
                // take() consumes the event, so a redelivered value after a configuration change
                // does not show the banner twice.
                if (isError != null) {
                    Boolean bool = (Boolean) isError.take();
                    if (bool != null) {
                        boolean isError2 = bool.booleanValue();
                        if (isError2) {
                            View root = ((ViewAssignmentBinding) viewAssignmentFragment.getBinding()).root;
                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                            String string = viewAssignmentFragment.getString(R.string.error_banner_content);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.error_banner_content)");
                            // The buttons are re-enabled only on error so the user can retry.
                            AppHelpers.showTextSnackbar(root, string, true, 12);
                            HaveQuestionView haveQuestionView = ((ViewAssignmentBinding) viewAssignmentFragment.getBinding()).haveQuestionView;
                            haveQuestionView.binding.primaryButton.setEnabled(true);
                            haveQuestionView.binding.secondaryButton.setEnabled(true);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                TermsOfUseFragment this$0 = (TermsOfUseFragment) this.owner;
                String it = (String) obj;
                int initialIndex = TermsOfUseFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The terms HTML is parsed with an empty base URI, so relative links stay
                // unresolved.
                HtmlBuilder htmlBuilder = new HtmlBuilder();
                StringReader value1 = new StringReader(it);
                String value2 = "";
                ErrorLog documentErrors = new ErrorLog(0);
                ParserOptions documentOptions = ParserOptions.DEFAULT;
                HtmlElement parsedDoc = htmlBuilder.parse(value1, value2, documentErrors, documentOptions);
                parsedDoc.getClass();
                // Only style tags under head receive the extra rule; a document with none is left
                // unstyled.
                HtmlElement head = HtmlDocument.firstByTag("head", parsedDoc);
                head.getClass();
                Checks.requireNotEmpty("style");
                Matcher styleMatcher = SelectorParser.parse("style");
                Checks.requireNotNull(styleMatcher);
                ElementList styleTags = new ElementList();
                CollectingVisitor visitor = new CollectingVisitor(head, styleTags, styleMatcher);
                k1_2.X(visitor, head);
                // Parse the extra CSS rule as a fragment in the context of each <style> tag and append it there
                for (HtmlElement styleTag : styleTags) {
                    styleTag.getClass();
                    String baseUri = styleTag.baseUri;
                    String css = "body{max-width:95%}";
                    HtmlBuilder parser = new HtmlBuilder();
                    ErrorLog errorLog = new ErrorLog(0);
                    ParserOptions options = ParserOptions.DEFAULT;
                    parser.state = BuilderState.Initial;
                    StringReader input = new StringReader(css);
                    parser.initialise(input, baseUri, errorLog, options);
                    parser.contextElement = styleTag;
                    parser.fragmentParsing = true;
                    HtmlNode top = styleTag;
                    // Walks up to the root; the quirks mode is copied only when that root is a
                    // document, so fragment parsing matches the host page.
                    while (true) {
                        HtmlNode parentNode = top.parentNode;
                        if (parentNode == null) {
                            break;
                        } else {
                            top = parentNode;
                        }
                    }
                    HtmlDocument topNode = top instanceof HtmlDocument ? (HtmlDocument) top : null;
                    if (topNode != null) {
                        HtmlDocument fragmentDocument = parser.document;
                        HtmlNode midNode = styleTag;
                        while (true) {
                            HtmlNode parentNode = midNode.parentNode;
                            if (parentNode == null) {
                                break;
                            } else {
                                midNode = parentNode;
                            }
                        }
                        fragmentDocument.mode = (midNode instanceof HtmlDocument ? (HtmlDocument) midNode : null).mode;
                    }
                    String tagName = styleTag.tag.name;
                    // The lexer start state follows the context tag; for style this is Rawtext, so
                    // the CSS is kept as one text node.
                    if (StringChecks.isAnyOf(tagName, "title", "textarea")) {
                        parser.tokeniser.state = LexerState.Rcdata;
                    } else if (StringChecks.isAnyOf(tagName, "iframe", "noembed", "noframes", "style", "xmp")) {
                        parser.tokeniser.state = LexerState.Rawtext;
                    } else if (tagName.equals("script")) {
                        parser.tokeniser.state = LexerState.ScriptData;
                    } else if (tagName.equals("noscript")) {
                        parser.tokeniser.state = LexerState.Data;
                    } else if (tagName.equals("plaintext")) {
                        parser.tokeniser.state = LexerState.Data;
                    } else {
                        parser.tokeniser.state = LexerState.Data;
                    }
                    HtmlElement fragmentRoot = new HtmlElement(HtmlTag.of("html", options), baseUri, null);
                    parser.document.appendChild(fragmentRoot);
                    parser.stack.add(fragmentRoot);
                    parser.resetInsertionMode();
                    ElementList parents = new ElementList();
                    HtmlElement.accumulateParents(styleTag, parents);
                    parents.add(0, styleTag);
                    // The nearest form among the tag and its ancestors becomes the form element,
                    // as fragment parsing requires.
                    for (HtmlElement candidate : parents) {
                        if (candidate instanceof HtmlForm) {
                            parser.formElement = (HtmlForm) candidate;
                            break;
                        }
                    }
                    parser.run();
                    List headChildren = Collections.unmodifiableList(fragmentRoot.children());
                    // Children are copied to an array first because moving each one removes it
                    // from the list being read.
                    HtmlNode[] children = (HtmlNode[]) headChildren.toArray(new HtmlNode[headChildren.size()]);
                    List<HtmlNode> styleChildren = styleTag.children();
                    int length = children.length;
                    for (int index = 0; index < length; index += 1) {
                        HtmlNode child = children[index];
                        child.getClass();
                        HtmlNode oldParent = child.parentNode;
                        if (oldParent != null) {
                            oldParent.removeChild(child);
                        }
                        // Each parsed node is detached and appended by hand, and its index is set
                        // to its new position so sibling lookups stay right.
                        child.parentNode = styleTag;
                        styleChildren.add(child);
                        child.index = styleChildren.size() - 1;
                    }
                }
                // These body classes are removed so their page styling does not apply inside the
                // WebView.
                HtmlDocument.firstByTag("body", parsedDoc).removeClass("c20");
                HtmlDocument.firstByTag("body", parsedDoc).removeClass("c22");
                String doc = parsedDoc.html();
                Intrinsics.checkNotNullExpressionValue(doc, "html.html()");
                byte[] bytes = doc.getBytes(TextCharsets.DEFAULT_CHARSET);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                // Flag 1 is Base64.NO_PADDING... as Android defines it; the page is base64-encoded
                // so loadData does not misread characters like '#' or '%'.
                String encoded = Base64.encodeToString(bytes, 1);
                TermsOfUseBinding webViewBinding = (TermsOfUseBinding) this$0.getBinding();
                webViewBinding.wvTermsOfUse.loadData(encoded, "text/html; charset=utf-8", "base64");
                return;
            }
            case 6: {
                FiltersViewModel this$02 = (FiltersViewModel) this.owner;
                List list3 = (List) obj;
                // Filters are reapplied only when both range bounds are known; if either is null
                // the update is skipped.
                Integer rangeStart = this$02.rangeStart.d();
                if (rangeStart != null) {
                    int intValue = rangeStart.intValue();
                    Integer rangeEnd = this$02.rangeEnd.d();
                    if (rangeEnd != null) {
                        int intValue2 = rangeEnd.intValue();
                        IntSpan filtersRange = new IntSpan(intValue, intValue2);
                        IntSpanIterator it2 = filtersRange.iterator();
                        // Each position in the span from start to end gets the new filter list.
                        while (it2.hasNext) {
                            int position = it2.nextInt();
                            Intrinsics.checkNotNullExpressionValue(list3, "filters");
                            FiltersViewModel.applyFilters(this$02, position, list3);
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 7: {
                EventsFragment eventsFragment = (EventsFragment) this.owner;
                AnswerItem answerItem = (AnswerItem) obj;
                int defaultValue2 = EventsFragment.defaultValue;
                Intrinsics.checkNotNullParameter(eventsFragment, "this$0");
                EventsViewModel eventsViewModel = eventsFragment.getEventsViewModel();
                // A null item clears the group filter; groupId stays null.
                if (answerItem != null) {
                    groupId = answerItem.id;
                }
                EventsFactory eventsFactory = eventsViewModel.eventsDataSourceFactory;
                // The group ID is assigned only on change, but the list is refreshed every time.
                if (!Intrinsics.areEqual(groupId, eventsFactory.groupId)) {
                    eventsFactory.groupId = groupId;
                }
                eventsFactory.refresh();
                View findViewById = ((EventsBinding) eventsFragment.getBinding()).toolbar.getChildAt(0).findViewById(R.id.events_filter);
                if (findViewById != null) {
                    findViewById.setBackgroundResource(R.drawable.circle_menu_item_primary);
                    // Full opacity marks an active filter, while a faint background shows none is
                    // set.
                    findViewById.getBackground().setAlpha(answerItem != null ? 255 : 25);
                }
                Drawable drawable = ((EventsBinding) eventsFragment.getBinding()).toolbar.getMenu().findItem(R.id.events_filter).getIcon();
                if (drawable != null) {
                    drawable.setTint(AppHelpers.resolveThemeColor(eventsFragment.c0(), answerItem != null ? R.attr.colorOnPrimary : R.attr.colorPrimary));
                    return;
                }
                return;
            }
            case 8: {
                FormsViewModel formsViewModel = (FormsViewModel) this.owner;
                State state = (State) obj;
                Intrinsics.checkNotNullParameter(formsViewModel, "this$0");
                // Loading and error states leave the UI state unchanged; only success data is
                // published.
                if (state instanceof State.Success) {
                    ((n0_2) formsViewModel.mutableUiState).k(state.getData());
                    return;
                }
                return;
            }
            case 9: {
                StaffFragment staffFragment = (StaffFragment) this.owner;
                MessageUpdate messageUpdate = (MessageUpdate) obj;
                int initialTab2 = StaffFragment.initialTab;
                Intrinsics.checkNotNullParameter(staffFragment, "this$0");
                MessagesAdapter messagesAdapter = staffFragment.adapter;
                if (messagesAdapter != null) {
                    messagesAdapter.submitList(messageUpdate);
                    ((StaffFragmentBinding) staffFragment.getBinding()).staffList.c0(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            }
            case 10: {
                ChoicesAdapter.MultiChoiceViewHolder multiChoiceViewHolder = (ChoicesAdapter.MultiChoiceViewHolder) this.owner;
                AnswerChoiceUI answerChoiceUI = (AnswerChoiceUI) obj;
                int layoutId = ChoicesAdapter.MultiChoiceViewHolder.layoutId;
                Intrinsics.checkNotNullParameter(multiChoiceViewHolder, "this$0");
                multiChoiceViewHolder.binding.setChoice(answerChoiceUI);
                return;
            }
            // Every kind not listed, not just 11, lands here and expects a MessagesThreadFragment,
            // then navigates back.
            default: {
                MessagesThreadFragment messagesThreadFragment = (MessagesThreadFragment) this.owner;
                int argPosition = MessagesThreadFragment.ARG_POSITION;
                Intrinsics.checkNotNullParameter(messagesThreadFragment, "this$0");
                u0_2.g(messagesThreadFragment).o();
                return;
            }
        }
    }
}
