/*
 * Draws one thread as a full-width card: a comment icon beside the thread title and a subtitle
 * line. The subtitle is built from a formatted string resource that takes the author, the reply
 * count and the post date. Tapping anywhere on the card calls onClick.
 */
package io.aayush.relabs.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.aayush.relabs.R
import io.aayush.relabs.network.data.thread.Thread
import io.aayush.relabs.utils.toDateString

@Composable
fun ThreadItem(thread: Thread, onClick: () -> Unit) {
    // The onClick is set on the card itself, so the whole card is the touch target.
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 5.dp),
        onClick = onClick
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The icon is only decoration, so it has no content description.
            Icon(painter = painterResource(R.drawable.ic_comment), contentDescription = null)
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                Text(text = thread.title, style = MaterialTheme.typography.titleMedium)
                // The format arguments go in this order: username, reply_count, then post_date
                // converted by toDateString. The string resource must expect them in the same
                // order.
                Text(
                    text = stringResource(
                        R.string.author_replies_creationDate,
                        thread.username,
                        thread.reply_count,
                        thread.post_date.toDateString()
                    ),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
