/*
 * Builds a clickable news card from nested Relay containers. NewsItem passes its arguments down a
 * fixed tree. TopLevel takes the click handler and background, and Content holds the thumbnail and
 * TitleGroup. TitleGroup holds the headline, the description and Meta, which holds the author and
 * date. Each leaf receives only its text or painter, and its sizes, colours and spacing are fixed
 * inside it. Every NewsItem parameter has a default, so the card can be built with no arguments.
 */
package io.aayush.relabs.newsitem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.google.relay.compose.CrossAxisAlignment
import com.google.relay.compose.EmptyPainter
import com.google.relay.compose.MainAxisAlignment
import com.google.relay.compose.RelayContainer
import com.google.relay.compose.RelayContainerScope
import com.google.relay.compose.RelayImage
import com.google.relay.compose.RelayText
import com.google.relay.compose.tappable

import io.aayush.relabs.R

// Clickable card: thumbnail on top, then headline, description and an author/date block.
@Composable
fun NewsItem(
  modifier: Modifier = Modifier,
  backgroundColor: Color = Color.Transparent,
  thumbnail: Painter = EmptyPainter(),
  headline: String = "",
  description: String = "",
  author: String = "",
  date: String = "",
  onClicked: () -> Unit = {  },
) {
  // The tappable modifier goes on the outermost container, so the whole card, padding included,
  // responds to onClicked.
  TopLevel(
    onClicked = onClicked,
    backgroundColor = backgroundColor,
    modifier = modifier
  ) {
    // Horizontal inset is TopLevel's 16dp alone, while vertical inset adds Content's 5dp to it,
    // giving 21dp at top and bottom.
    Content {
      Thumbnail(thumbnail, Modifier.rowWeight(1.0f))
      TitleGroup {
        Headline(headline, Modifier.rowWeight(1.0f))
        Description(description, Modifier.rowWeight(1.0f))
        Meta(Modifier.rowWeight(1.0f)) {
          // Author gets no rowWeight, unlike its siblings, because its width is fixed at 322dp
          // inside Author.
          Author(author)
          Date(date, Modifier.rowWeight(1.0f))
        }
      }
    }
  }
}

/**
 * The text colours are white and light grey, and backgroundColor defaults to transparent, so the
 * preview paints black through the modifier to keep the text readable.
 */
@Preview()
@Composable
private fun NewsItemPreview() {
  MaterialTheme {
    NewsItem(
      modifier = Modifier
        .fillMaxWidth()
        .background(Color.Black),
      thumbnail = painterResource(R.drawable.dino),
      headline = "NVIDIA Releases RTX 3090 Series Graphics Cards",
      description = "NVIDIA’s pricing of its latest GPU lineup has been unexpectedly reasonable but the 3080 still remains hard to find at its retail price.",
      author = "Xda Developers",
      date = "2 weeks ago"
    )
  }
}

@Composable
fun Thumbnail(thumbnail: Painter, modifier: Modifier = Modifier) {
  // Crop scales the painter to cover the full-width, 158dp-high box and cuts off what spills over,
  // and radius 16 rounds the image corners.
  RelayImage(
    image = thumbnail,
    modifier = modifier
      .fillMaxWidth(1.0f)
      .requiredHeight(158.0.dp),
    contentScale = ContentScale.Crop,
    radius = 16.0,
  )
}

@Composable
fun Headline(headline: String, modifier: Modifier = Modifier) {
  // Height is a line height in em, relative to fontSize: 22sp × 1.2727 gives about 28sp per line.
  RelayText(
    content = headline,
    modifier = modifier
      .fillMaxWidth(1.0f),
    color = Color.White,
    fontSize = 22.0.sp,
    height = 1.272727279663086.em,
    fontWeight = FontWeight.Bold,
    textAlign = TextAlign.Left,
    maxLines = -1
  )
}

@Composable
fun Description(description: String, modifier: Modifier = Modifier) {
  // 15sp × 1.8667 gives about 28sp per line, the same line pitch as the headline.
  RelayText(
    content = description,
    modifier = modifier
      .fillMaxWidth(1.0f),
    color = Color.White,
    fontSize = 15.0.sp,
    height = 1.8666667175292968.em,
    textAlign = TextAlign.Left,
    maxLines = -1,
  )
}

@Composable
fun Author(author: String, modifier: Modifier = Modifier) {
  // No fontSize is set, so the 1.4286em line height scales with RelayText's default size.
  // requiredWidth holds 322dp regardless of the width the parent offers.
  RelayText(
    content = author,
    modifier = modifier.requiredWidth(322.0.dp),
    color = Color(0xffe7e7e7),
    letterSpacing = 0.25.sp,
    height = 1.4285714721679688.em,
    textAlign = TextAlign.Left,
    maxLines = -1,
  )
}

@Composable
fun Date(date: String, modifier: Modifier = Modifier) {
  // 12sp × 1.6667 gives about 20sp per line.
  RelayText(
    content = date,
    modifier = modifier
      .fillMaxWidth(1.0f),
    color = Color(0xffe7e7e7),
    fontSize = 12.0.sp,
    height = 1.6666667175292968.em,
    letterSpacing = 0.25.sp,
    textAlign = TextAlign.Left,
    maxLines = -1,
  )
}

@Composable
fun Meta(modifier: Modifier = Modifier, content: @Composable RelayContainerScope.() -> Unit) {
  // Meta sets no itemSpacing, unlike TitleGroup and Content, so Author and Date sit with no added
  // gap.
  RelayContainer(
    modifier = modifier.fillMaxWidth(1.0f),
    crossAxisAlignment = CrossAxisAlignment.Start,
    mainAxisAlignment = MainAxisAlignment.Start,
    clipToParent = false,
    content = content
  )
}

@Composable
fun TitleGroup(modifier: Modifier = Modifier, content: @Composable RelayContainerScope.() -> Unit) {
  // An itemSpacing of 8 separates the headline, the description and Meta.
  RelayContainer(
    modifier = modifier,
    crossAxisAlignment = CrossAxisAlignment.Start,
    mainAxisAlignment = MainAxisAlignment.Start,
    itemSpacing = 8.0,
    clipToParent = false,
    content = content
  )
}

@Composable
fun Content(modifier: Modifier = Modifier, content: @Composable RelayContainerScope.() -> Unit) {
  // An itemSpacing of 8 separates the thumbnail from TitleGroup.
  RelayContainer(
    modifier = modifier,
    crossAxisAlignment = CrossAxisAlignment.Start,
    mainAxisAlignment = MainAxisAlignment.Start,
    itemSpacing = 8.0,
    padding = PaddingValues(start = 0.0.dp, top = 5.0.dp, end = 0.0.dp, bottom = 5.0.dp),
    content = content
  )
}

@Composable
fun TopLevel(
  onClicked: () -> Unit,
  backgroundColor: Color,
  modifier: Modifier = Modifier,
  content: @Composable RelayContainerScope.() -> Unit
) {
  // Radius 24 rounds the card's background, which is drawn in backgroundColor.
  RelayContainer(
    modifier = modifier.tappable(onClicked),
    padding = PaddingValues(all = 16.0.dp),
    radius = 24.0,
    clipToParent = false,
    backgroundColor = backgroundColor,
    mainAxisAlignment = MainAxisAlignment.Start,
    crossAxisAlignment = CrossAxisAlignment.Start,
    content = content
  )
}
