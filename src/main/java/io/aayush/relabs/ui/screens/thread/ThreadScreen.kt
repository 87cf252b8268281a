/*
 * Shows one page of a thread's posts, with a pager, per-post actions and a reply field, all driven
 * by ThreadViewModel. ThreadScreen collects the model's loading, page, quote and reply flows and
 * asks it for the route's page. Every button calls back into the model, which reloads or patches
 * the page, so the screen redraws from server data. PostItem draws one post: the author row, the
 * HTML body in a TextView whose links and quotes come from the model's span helpers, a reaction
 * line, and like, quote and share buttons. Quotes picked on any post collect in the model and lead
 * the next reply.
 */
package io.aayush.relabs.ui.screens.thread

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Share
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import io.aayush.relabs.R
import io.aayush.relabs.ui.components.Avatar
import io.aayush.relabs.network.data.post.Post
import io.aayush.relabs.network.data.react.React
import io.aayush.relabs.ui.components.LoadedList
import io.aayush.relabs.ui.components.MainTopAppBar
import io.aayush.relabs.ui.navigation.Screen
import io.aayush.relabs.utils.toDateString

@Composable
fun ThreadScreen(
    navHostController: NavHostController,
    threadID: Int,
    page: Int = 1,
    viewModel: ThreadViewModel = hiltViewModel()
) {
    // Lifecycle-aware collection stops reading these flows while the screen is below STARTED; each
    // new value recomposes only what reads it.
    val loading by viewModel.loading.collectAsStateWithLifecycle()
    val threadInfo by viewModel.threadInfo.collectAsStateWithLifecycle()
    val quotes by viewModel.quotes.collectAsStateWithLifecycle()
    val reply by viewModel.reply.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Runs on first composition and again whenever the thread or route page changes; the paging
    // buttons call the model directly and don't change these keys.
    LaunchedEffect(threadID, page) { viewModel.fetchThreadInfo(threadID, page) }

    // The reply field sits in the bottom bar, so it stays in view while the posts scroll.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            val thread = threadInfo?.thread
            MainTopAppBar(
                screen = Screen.Thread,
                navHostController = navHostController,
                title = thread?.title ?: "",
                actions = {
                    if (thread != null && thread.thread_id != 0) {
                        // Shown only once a thread with a non-zero id is loaded. The toggle
                        // ignores the new checked value: toggleWatch flips the stored state, and
                        // the icon changes only after the server confirms and the model's page is
                        // replaced.
                        IconToggleButton(checked = thread.is_watching, onCheckedChange = { viewModel.toggleWatch() }) {
                            Icon(
                                painter = painterResource(
                                    if (thread.is_watching) R.drawable.ic_watch_filled else R.drawable.ic_watch
                                ),
                                contentDescription = stringResource(R.string.watched)
                            )
                        }
                    }
                }
            )
        },
        bottomBar = {
            OutlinedTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                value = reply,
                onValueChange = viewModel::updateReply,
                placeholder = { Text(text = stringResource(R.string.follow_rules)) },
                trailingIcon = {
                    IconButton(enabled = reply.isNotBlank(), onClick = viewModel::postReply) {
                        // The surrounding button is enabled only for a non-blank reply, so a list
                        // of quotes alone can't be sent; postReply reads both the text and the
                        // quotes from the model.
                        Icon(
                            painter = painterResource(R.drawable.ic_quick_reply),
                            contentDescription = stringResource(R.string.reply)
                        )
                    }
                }
            )
        }
    ) { innerPadding ->
        Column(modifier = Modifier.padding(innerPadding)) {
            // Retry asks again for the page last shown, or the route's page when nothing loaded.
            // The content block reads threadInfo with !!, so it must run only while a page is
            // loaded.
            LoadedList(
                items = threadInfo?.posts,
                loading = loading,
                onRetry = { viewModel.fetchThreadInfo(threadID, threadInfo?.pagination?.current_page ?: page) }
            ) { posts ->
                val pagination = threadInfo!!.pagination
                // Pager row: on page 2 of 3 both arrows are enabled and fetch pages 1 and 3; on
                // page 1 of 1 both are disabled.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Disabled on the first page, so page 0 is never requested.
                    IconButton(
                        enabled = pagination.current_page > 1,
                        onClick = { viewModel.fetchThreadInfo(threadID, pagination.current_page - 1) }
                    ) {
                        Icon(painter = painterResource(R.drawable.ic_previous), contentDescription = "Previous page")
                    }
                    // Shows the current and last page, such as "2 / 5".
                    Text(text = "${pagination.current_page} / ${pagination.last_page}")
                    // Disabled on the last page, so current_page + 1 never passes last_page.
                    IconButton(
                        enabled = pagination.current_page < pagination.last_page,
                        onClick = { viewModel.fetchThreadInfo(threadID, pagination.current_page + 1) }
                    ) {
                        Icon(painter = painterResource(R.drawable.ic_next), contentDescription = "Next page")
                    }
                }
                // Only the posts scroll; the pager row above stays in place.
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    // post_id keys keep each post's composition and TextView across reloads, and
                    // LazyColumn throws if two posts share a key. The quoted state is looked up in
                    // the model's list by post_id, so a post stays marked when a reload hands back
                    // new Post objects. Sharing sends the post's view_url as plain text through
                    // the system chooser.
                    items(posts, key = { it.post_id }) { post ->
                        PostItem(
                            post = post,
                            isOP = post.user_id == threadInfo?.thread?.user_id,
                            quoted = quotes.any { it.post_id == post.post_id },
                            viewModel = viewModel,
                            onShare = {
                                val send = Intent(Intent.ACTION_SEND)
                                    .setType("text/plain")
                                    .putExtra(Intent.EXTRA_TEXT, post.view_url)
                                context.startActivity(
                                    Intent.createChooser(send, context.getString(R.string.share_post_header))
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * One post as a card; every action goes through the view model, except sharing, which needs the
 * screen's Context and is passed in.
 */
@Composable
private fun PostItem(
    post: Post,
    isOP: Boolean,
    quoted: Boolean,
    viewModel: ThreadViewModel,
    onShare: () -> Unit
) {
    // Read during composition because the TextView can't read theme colours itself; converted to
    // an ARGB int for setTextColor.
    val textColor = MaterialTheme.colorScheme.onSurface.toArgb()
    ElevatedCard(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 10.dp, vertical = 5.dp)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Loads avatar_url with the account icon as placeholder, clipped to a 40 dp
                // circle.
                Avatar(
                    model = post.user.avatar_url,
                    placeholder = R.drawable.ic_account,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                )
                Spacer(modifier = Modifier.width(10.dp))
                // weight(1f) gives the name and date column all the width left after the avatar.
                Column(modifier = Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(text = post.username, style = MaterialTheme.typography.titleSmall)
                        // Staff get a small badge after their name; it has no content description.
                        if (post.user.is_staff) {
                            Icon(
                                modifier = Modifier.size(16.dp),
                                painter = painterResource(R.drawable.ic_mod),
                                contentDescription = null
                            )
                        }
                        // Marks posts written by the thread's author.
                        if (isOP) {
                            Text(
                                modifier = Modifier.padding(start = 6.dp),
                                text = stringResource(R.string.op),
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                    // Formats post_date as a medium-length date in the device's locale.
                    Text(text = post.post_date.toDateString(), style = MaterialTheme.typography.bodySmall)
                }
            }
            // Compose Text takes no Spanned, so a TextView hosts the body. factory runs once per
            // view and sets link handling and colour there; update runs on recomposition and sets
            // the freshly parsed message.
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                factory = {
                    TextView(it).apply {
                        // LinkMovementMethod makes the URL spans respond to taps; without it links
                        // are inert text.
                        movementMethod = LinkMovementMethod.getInstance()
                        // Applied to every text set on the view, it swaps the URL spans for ones
                        // that open a Custom Tab.
                        transformationMethod = viewModel.linkTransformationMethod
                        setTextColor(textColor)
                    }
                },
                update = { it.text = viewModel.toSpanned(post.message_parsed) }
            )
            // The reactor line appears only when the model returns text for it; null hides it.
            viewModel.reactionSummary(post)?.let {
                Text(text = it, style = MaterialTheme.typography.bodySmall)
            }
            Row {
                // checked comes from the server's is_reacted_to, so the filled icon shows only
                // after react reloads the page.
                IconToggleButton(checked = post.is_reacted_to, onCheckedChange = { viewModel.react(post) }) {
                    Icon(
                        painter = painterResource(if (post.is_reacted_to) R.drawable.ic_like_filled else R.drawable.ic_like),
                        contentDescription = React.Like.name
                    )
                }
                // Adds this post to the reply's quote list or removes it; nothing is sent until a
                // reply is posted.
                IconToggleButton(checked = quoted, onCheckedChange = { viewModel.toggleQuote(post) }) {
                    Icon(
                        painter = painterResource(if (quoted) R.drawable.ic_chat_add_filled else R.drawable.ic_chat_add),
                        contentDescription = stringResource(R.string.quote)
                    )
                }
                IconButton(onClick = onShare) {
                    Icon(imageVector = Icons.Rounded.Share, contentDescription = stringResource(R.string.share_post_header))
                }
            }
        }
    }
}
