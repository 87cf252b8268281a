package io.aayush.relabs.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.aayush.relabs.R

/**
 * Disabled and saying so while a sign-in is in progress.
 */
@Composable
fun LoginButton(isLoading: Boolean, onClick: () -> Unit) {
    Button(modifier = Modifier.fillMaxWidth(), enabled = !isLoading, onClick = onClick) {
        if (!isLoading) {
            Icon(painter = painterResource(R.drawable.ic_login), contentDescription = null)
            Spacer(modifier = Modifier.width(8.dp))
        }
        Text(text = stringResource(if (isLoading) R.string.logging_in else R.string.continue_with_xda))
    }
}
