/*
 * Stand-in for com.google.relay.compose (relay-compose), which no registry here serves: only the
 * members that newsitem/NewsItem.kt calls, written on plain Compose layouts. A container lays its
 * children out in a column; rowWeight only weighs children of a row, so it leaves them as they are.
 */
package com.google.relay.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

enum class MainAxisAlignment { Start, Center, End }

enum class CrossAxisAlignment { Start, Center, End }

class RelayContainerScope(scope: ColumnScope) : ColumnScope by scope {
    fun Modifier.rowWeight(weight: Float): Modifier = this
}

/** A painter that draws nothing. */
class EmptyPainter : Painter() {
    override val intrinsicSize: Size get() = Size.Unspecified
    override fun DrawScope.onDraw() {}
}

fun Modifier.tappable(onTap: () -> Unit): Modifier = clickable(onClick = onTap)

@Composable
fun RelayContainer(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(0.dp),
    itemSpacing: Double = 0.0,
    radius: Double = 0.0,
    clipToParent: Boolean = true,
    backgroundColor: Color = Color.Transparent,
    mainAxisAlignment: MainAxisAlignment = MainAxisAlignment.Center,
    crossAxisAlignment: CrossAxisAlignment = CrossAxisAlignment.Center,
    content: @Composable RelayContainerScope.() -> Unit
) {
    val shape = RoundedCornerShape(radius.dp)
    Column(
        modifier = (if (clipToParent) modifier.clip(shape) else modifier)
            .background(backgroundColor, shape)
            .padding(padding),
        verticalArrangement = when (mainAxisAlignment) {
            MainAxisAlignment.Start -> Arrangement.spacedBy(itemSpacing.dp, Alignment.Top)
            MainAxisAlignment.Center -> Arrangement.spacedBy(itemSpacing.dp, Alignment.CenterVertically)
            MainAxisAlignment.End -> Arrangement.spacedBy(itemSpacing.dp, Alignment.Bottom)
        },
        horizontalAlignment = when (crossAxisAlignment) {
            CrossAxisAlignment.Start -> Alignment.Start
            CrossAxisAlignment.Center -> Alignment.CenterHorizontally
            CrossAxisAlignment.End -> Alignment.End
        }
    ) {
        RelayContainerScope(this).content()
    }
}

@Composable
fun RelayImage(
    image: Painter,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    radius: Double = 0.0
) {
    Image(
        painter = image,
        contentDescription = null,
        modifier = modifier.clip(RoundedCornerShape(radius.dp)),
        contentScale = contentScale
    )
}

/** [height] is the line height; a negative [maxLines] sets no limit. */
@Composable
fun RelayText(
    content: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Black,
    fontSize: TextUnit = TextUnit.Unspecified,
    height: TextUnit = TextUnit.Unspecified,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    textAlign: TextAlign? = null,
    maxLines: Int = -1
) {
    Text(
        text = content,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        lineHeight = height,
        letterSpacing = letterSpacing,
        fontWeight = fontWeight,
        textAlign = textAlign,
        maxLines = if (maxLines < 0) Int.MAX_VALUE else maxLines
    )
}
