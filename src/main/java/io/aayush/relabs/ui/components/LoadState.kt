package io.aayush.relabs.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.aayush.relabs.R

/**
 * Shows [content] for a loaded list; while [loading] a progress indicator, for a failed load
 * (null) error_retrofit with a retry button, for an empty one error_empty.
 */
@Composable
fun <T> LoadedList(
    items: List<T>?,
    loading: Boolean,
    onRetry: () -> Unit,
    content: @Composable (List<T>) -> Unit
) {
    when {
        loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        items == null -> Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = stringResource(R.string.error_retrofit))
            Button(onClick = onRetry) { Text(text = stringResource(R.string.retry)) }
        }
        items.isEmpty() -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(text = stringResource(R.string.error_empty))
        }
        else -> content(items)
    }
}
