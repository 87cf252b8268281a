package io.aayush.relabs.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/**
 * The image at [model], [placeholder] while it loads, fails or is missing.
 */
@Composable
fun Avatar(model: String?, @DrawableRes placeholder: Int, modifier: Modifier = Modifier) {
    val painter = painterResource(placeholder)
    AsyncImage(
        modifier = modifier,
        model = model,
        placeholder = painter,
        fallback = painter,
        error = painter,
        contentDescription = null,
        contentScale = ContentScale.Crop
    )
}
