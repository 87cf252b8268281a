/*
 * Holds one thread page and the reply being written, and sends the user's actions to the
 * repository. fetchThreadInfo loads the signed-in user once, then the page. react, postReply and
 * toggleWatch each call the server and then reload or patch that page, so the screen shows what
 * the server holds. Quotes and reply text live only here until postReply folds them into one
 * message, and toSpanned and reactionSummary turn a post's fields into what PostItem shows.
 */
package io.aayush.relabs.ui.screens.thread

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.QuoteSpan
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.aayush.relabs.R
import io.aayush.relabs.network.XDARepository
import io.aayush.relabs.network.data.post.Post
import io.aayush.relabs.network.data.react.React
import io.aayush.relabs.network.data.thread.ThreadInfo
import io.aayush.relabs.network.data.user.User
import io.aayush.relabs.utils.DesignQuoteSpan
import io.aayush.relabs.utils.LinkTransformationMethod
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class ThreadViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val xdaRepository: XDARepository,
    val linkTransformationMethod: LinkTransformationMethod,
    private val designQuoteSpan: DesignQuoteSpan
) : ViewModel() {

    /**
     * True from the start, so the screen shows loading until the first fetch ends; each fetch sets
     * it true and then false.
     */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> get() = _loading.asStateFlow()

    /** The page shown; null when its load failed. */
    private val _threadInfo = MutableStateFlow<ThreadInfo?>(ThreadInfo())
    val threadInfo: StateFlow<ThreadInfo?> get() = _threadInfo.asStateFlow()

    /**
     * The signed-in user, fetched once; reactionSummary uses its id to leave the user out of the
     * named reactors.
     */
    private val _me = MutableStateFlow<User?>(null)
    val me: StateFlow<User?> get() = _me.asStateFlow()

    private val _quotes = MutableStateFlow<List<Post>>(emptyList())
    val quotes: StateFlow<List<Post>> get() = _quotes.asStateFlow()

    private val _reply = MutableStateFlow("")
    val reply: StateFlow<String> get() = _reply.asStateFlow()

    /**
     * Set by every fetch; reload and postReply act on this thread.
     */
    private var threadID = 0

    /**
     * When getMe returns null, _me stays null and the next fetch tries again.
     */
    fun fetchThreadInfo(threadID: Int, page: Int = 1) {
        this.threadID = threadID
        viewModelScope.launch {
            _loading.value = true
            if (_me.value == null) _me.value = xdaRepository.getMe()
            // Replaces the page whole; a null result clears the shown posts.
            _threadInfo.value = xdaRepository.getThreadInfo(threadID, page)
            _loading.value = false
        }
    }

    /**
     * Defaults to the page shown, or 1 when none is loaded.
     */
    private fun reload(page: Int = _threadInfo.value?.pagination?.current_page ?: 1) =
        fetchThreadInfo(threadID, page)

    /**
     * The post's HTML as text: quotes drawn by [DesignQuoteSpan].
     */
    fun toSpanned(html: String): Spanned {
        // Html.fromHtml turns each blockquote into a platform QuoteSpan; these are swapped for the
        // injected DesignQuoteSpan over the same range.
        val text = SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT))
        text.getSpans(0, text.length, QuoteSpan::class.java).forEach {
            val start = text.getSpanStart(it)
            val end = text.getSpanEnd(it)
            // Removed first, so the platform bar and the designed bar aren't both drawn.
            text.removeSpan(it)
            // Same start and end as the removed span, so nested quotes each keep their own range.
            text.setSpan(designQuoteSpan.copy(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }

    /**
     * The line under a post that names who reacted to it.
     */
    fun reactionSummary(post: Post): String? {
        // Names of reactors other than the signed-in user; while _me is unknown, no one is
        // filtered out.
        val others = post.reaction_users.filter { it.user_id != _me.value?.user_id }.map { it.username }
        // Example: the user reacted and so did two others, so is_reacted_to is true and others
        // holds two names, and the second string gets them joined by a comma and space.
        return when {
            post.is_reacted_to && others.isEmpty() -> context.getString(R.string.you_reacted_to)
            post.is_reacted_to -> context.getString(R.string.you_and_reacted_to, others.joinToString())
            others.isNotEmpty() -> context.getString(R.string.reacted_to, others.joinToString())
            else -> null
        }
    }

    /**
     * Likes the post, or takes the user's reaction back when there is one.
     */
    fun react(post: Post) {
        viewModelScope.launch {
            // Always sends Like; a null or unsuccessful result shows an error toast.
            val result = xdaRepository.reactToPost(post.post_id, React.Like)
            if (result?.success != true) {
                Toast.makeText(context, R.string.error_retrofit, Toast.LENGTH_SHORT).show()
            }
            // Reloads the shown page even after a failure, so the button state comes from the
            // server.
            reload()
        }
    }

    fun toggleQuote(post: Post) {
        // Matched by post_id, so a post from an earlier load of the page still counts as quoted.
        val quoted = _quotes.value.any { it.post_id == post.post_id }
        _quotes.value = if (quoted) {
            _quotes.value.filter { it.post_id != post.post_id }
        } else {
            _quotes.value + post
        }
        Toast.makeText(
            context,
            if (quoted) R.string.removed_quote_list else R.string.added_quote_list,
            Toast.LENGTH_SHORT
        ).show()
    }

    fun updateReply(text: String) {
        _reply.value = text
    }

    /**
     * Posts the reply, led by the listed quotes in the forum's markup; on success the list and
     * the field empty and the thread's last page shows the new post.
     */
    fun postReply() {
        // Each quote becomes a QUOTE tag naming the author, post and member ids around the post's
        // plain text and ends with a newline, and the reply follows the last one; with no quotes
        // the message is just the reply.
        val message = _quotes.value.joinToString(separator = "") {
            "[QUOTE=\"${it.username}, post: ${it.post_id}, member: ${it.user_id}\"]" +
                "${Html.fromHtml(it.message_parsed, Html.FROM_HTML_MODE_COMPACT).toString().trim()}[/QUOTE]\n"
        } + _reply.value
        viewModelScope.launch {
            val result = xdaRepository.postReply(threadID, message)
            if (result?.success == true) {
                // Cleared only on success; on failure both are kept for another try.
                _quotes.value = emptyList()
                _reply.value = ""
                // The new post lands on page ceil((total + 1) / per_page). With total 40 and
                // per_page 20, (40 + 20) / 20 = 3, since post 41 opens page 3; with total 39 it is
                // 59 / 20 = 2. A zero per_page falls back to last_page, and no loaded page to 1.
                val lastPage = _threadInfo.value?.pagination?.let {
                    if (it.per_page > 0) (it.total + it.per_page) / it.per_page else it.last_page
                }
                reload(lastPage ?: 1)
            } else {
                Toast.makeText(context, R.string.error_retrofit, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun toggleWatch() {
        // Does nothing while no thread is loaded.
        val thread = _threadInfo.value?.thread ?: return
        viewModelScope.launch {
            if (xdaRepository.watchThread(thread.thread_id, !thread.is_watching)) {
                // Patches the flag locally instead of reloading; the rest of the page stays as it
                // was.
                _threadInfo.value = _threadInfo.value?.copy(thread = thread.copy(is_watching = !thread.is_watching))
            } else {
                Toast.makeText(context, R.string.error_retrofit, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
