/*
 * Rewrites the text a TextView shows so that its URL spans open in the injected Custom Tabs
 * intent. The TextView's movement method calls the span's onClick on a tap. The swap happens on a
 * copy, so the source text keeps its own spans.
 */
package io.aayush.relabs.utils

import android.graphics.Rect
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.TransformationMethod
import android.text.style.URLSpan
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import javax.inject.Inject

/**
 * Makes the links of a text open in a Custom Tab instead of the default handler.
 */
class LinkTransformationMethod @Inject constructor(
    private val customTabsIntent: CustomTabsIntent
) : TransformationMethod {

    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? {
        // Plain text has no spans to swap and is shown as it is.
        if (source !is Spannable) return source
        // Copied, so the spans are swapped on the displayed text and not on the source.
        val text = SpannableString(source)
        text.getSpans(0, text.length, URLSpan::class.java).forEach {
            // Skipped, so text that was already transformed keeps its spans.
            if (it is CustomTabURLSpan) return@forEach
            val start = text.getSpanStart(it)
            val end = text.getSpanEnd(it)
            // The flags are carried over, so the new span behaves at its edges just as the old one
            // did.
            val flags = text.getSpanFlags(it)
            text.removeSpan(it)
            text.setSpan(CustomTabURLSpan(it.url), start, end, flags)
        }
        return text
    }

    override fun onFocusChanged(
        view: View?, sourceText: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?
    ) {
    }

    /**
     * Inner, so a click can reach the injected intent; the url is the span's own.
     */
    inner class CustomTabURLSpan(url: String) : URLSpan(url) {
        override fun onClick(widget: View) {
            customTabsIntent.launchUrl(widget.context, Uri.parse(url))
        }
    }
}
