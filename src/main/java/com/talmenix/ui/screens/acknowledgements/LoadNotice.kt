/*
 * Builds a link-styled notice from a library's first license URL and returns it as observable
 * state. The state starts as null and is filled inside a DisposableEffect, so callers see null on
 * the first frame and recompose once the notice is set. Linkify finds the web links in the URL
 * text. Each found range is underlined, colored with the theme's primary color and tagged with a
 * "URL" annotation for the tap handler.
 */
package com.talmenix.ui.screens.acknowledgements

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import com.talmenix.models.OssLibrary

@Composable
fun loadNotice(ossLibrary: OssLibrary): State<OssLibraryWithNotice?> {
  val ossLibraryWithNotice: MutableState<OssLibraryWithNotice?> =
      remember { mutableStateOf<OssLibraryWithNotice?>(null) }
  // Read here because the theme is only reachable from composable code, not from inside the effect
  // block.
  val linkColor: Color = MaterialTheme.colorScheme.primary
  // Keyed on Unit, so the notice is built once while this call stays in composition, and a
  // different ossLibrary passed later does not rebuild it.
  DisposableEffect(key1 = Unit) {
    val licenses: List<OssLibrary.License> =
        ossLibrary.spdxLicenses ?: ossLibrary.unknownLicenses ?: emptyList()
    val url: String = licenses.firstOrNull()?.url ?: ""
    val spannableUrl = SpannableString(url)
    // Let Linkify find the web links so they can be styled and annotated.
    Linkify.addLinks(spannableUrl, Linkify.WEB_URLS)
    val spans: Array<URLSpan> = spannableUrl.getSpans(
        0,
        url.length,
        URLSpan::class.java
    )
    val spannableNotice: AnnotatedString = buildAnnotatedString {
        // Appending exactly the same text keeps the span offsets from spannableUrl valid as ranges
        // in the annotated string.
        append(text = url)
        spans.forEach { span ->
            val start: Int = spannableUrl.getSpanStart(span)
            val end: Int = spannableUrl.getSpanEnd(span)
            addStyle(
                style = SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline),
                start = start,
                end = end
            )
            // The "URL" tag must match the tag checked by the tap handler in NoticeContent.
            addStringAnnotation(tag = "URL", annotation = span.url, start = start, end = end)
        }
    }
    ossLibraryWithNotice.value = OssLibraryWithNotice(
        ossLibrary,
        spannableNotice
    )
    onDispose(onDisposeEffect = { })
  }
  return ossLibraryWithNotice
}
