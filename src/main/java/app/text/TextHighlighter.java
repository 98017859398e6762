/*
 * Three static wrappers over android.text.Html convert between HTML strings and Spanned text. The
 * context argument is accepted by each but never read.
 */
package app.text;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Turns the app's verse and highlight HTML into styled text (colour spans, bold ...) and back.
 */
public final class TextHighlighter {

    /** Styled text of an HTML string. */
    public static SpannableStringBuilder highlight(Context context, String html) {
        // Wrapping the result in a SpannableStringBuilder gives a mutable copy, so callers can add
        // or remove spans afterwards.
        return new SpannableStringBuilder(Html.fromHtml(html));
    }

    /** Plain text of an HTML string, for sharing. */
    public static CharSequence format(Context context, String html) {
        // toString drops every span, so colours and bold are lost and only the characters remain.
        return Html.fromHtml(html).toString();
    }

    /** HTML of styled text, keeping its colour spans. */
    public static String toHtml(Context context, Spanned text) {
        return Html.toHtml(text);
    }
}
