/*
 * Parses an HTML string into a tree and collects the style elements matched under its head. For
 * each of those tags, it parses the CSS rule body{max-width:95%} as a fragment in that tag's
 * context and moves the resulting nodes into the tag. Finally it removes the classes c20 and c22
 * from the body. The fragment parse sets up by hand the host's quirks mode, a lexer state chosen
 * by the context tag, a fresh html root on the stack and the nearest enclosing form.
 */
package app.ui;

// Library code that the first commit inlined into UiUpdateHandler (kind 5, the terms page), kept
// here word for word and left out of the build (excluded-sources.txt): jsoup's parser, DOM and
// selector internals under the names app.htmlparser (HtmlTreeBuilder, ParseErrorList, ParseSettings,
// Tag, TokeniserState), app.htmldom (Document, Element, FormElement, Node), app.htmlselect
// (Collector, Elements, Evaluator, QueryParser), app.htmlutil.StringChecks (StringUtil),
// app.checks.Checks (Validate) and androidx.lifecycle.k1_2.X (NodeTraversor.traverse): the
// expansion of Jsoup.parse(html, ""), Document.head(), Element.select("style"),
// Element.append(css) and Document.body(). The jsoup jar ships these; UiUpdateHandler calls them.
import androidx.lifecycle.k1_2;
import app.checks.Checks;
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
import java.io.StringReader;
import java.util.Collections;
import java.util.List;

final class UiUpdateHandlerLibrary {

    /**
     * A fresh main parser is made per call and a fresh fragment parser per style tag, so no parser
     * state carries over between calls or tags.
     */
    static void termsOfUse(String it) {
                HtmlBuilder htmlBuilder = new HtmlBuilder();
                StringReader value1 = new StringReader(it);
                String value2 = "";
                ErrorLog documentErrors = new ErrorLog(0);
                ParserOptions documentOptions = ParserOptions.DEFAULT;
                HtmlElement parsedDoc = htmlBuilder.parse(value1, value2, documentErrors, documentOptions);
                // getClass() only dereferences the value, so a null root throws
                // NullPointerException here rather than deeper in; the same holds for head, each
                // style tag and each child below.
                parsedDoc.getClass();
                HtmlElement head = HtmlDocument.firstByTag("head", parsedDoc);
                head.getClass();
                Checks.requireNotEmpty("style");
                Matcher styleMatcher = SelectorParser.parse("style");
                Checks.requireNotNull(styleMatcher);
                // Starts empty, and the loop below walks whatever it holds afterwards; with no
                // match, only the body class removals take effect.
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
                    // Each tag's parser starts from the initial state and is then given the tag as
                    // context and marked as a fragment parse.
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
                        // midNode climbs the same parent chain as top, so it reaches the same
                        // root, already known here to be a document; the cast cannot give null at
                        // this point.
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
                    // The html root belongs to the fragment parser's own document, not to
                    // parsedDoc. It is appended and pushed on the stack before resetInsertionMode,
                    // so the mode is chosen with the root in place.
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
                            // break keeps the first form met, so with nested forms the innermost
                            // one wins; with none, formElement is left as the new parser had it.
                            break;
                        }
                    }
                    // run reads the whole CSS input; the parsed nodes are taken from fragmentRoot
                    // afterwards, not from a return value.
                    parser.run();
                    List headChildren = Collections.unmodifiableList(fragmentRoot.children());
                    // Children are copied to an array first because moving each one removes it
                    // from the list being read.
                    HtmlNode[] children = (HtmlNode[]) headChildren.toArray(new HtmlNode[headChildren.size()]);
                    // A live list: adding to it changes styleTag's children directly, which is why
                    // each child's parent and index are set by hand right after.
                    List<HtmlNode> styleChildren = styleTag.children();
                    int length = children.length;
                    for (int index = 0; index < length; index += 1) {
                        HtmlNode child = children[index];
                        child.getClass();
                        HtmlNode oldParent = child.parentNode;
                        // A child still under fragmentRoot is removed from it first, so it never
                        // sits in two trees at once.
                        if (oldParent != null) {
                            oldParent.removeChild(child);
                        }
                        // Each parsed node is detached and appended by hand, and its index is set
                        // to its new position so sibling lookups stay right.
                        child.parentNode = styleTag;
                        styleChildren.add(child);
                        // The index is the slot just filled: in a style tag that already held one
                        // text node, the first appended node gets index 1.
                        child.index = styleChildren.size() - 1;
                    }
                }
                // body is looked up again for each removal; both calls reach the same element of
                // parsedDoc.
                HtmlDocument.firstByTag("body", parsedDoc).removeClass("c20");
                HtmlDocument.firstByTag("body", parsedDoc).removeClass("c22");
    }
}
