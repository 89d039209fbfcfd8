/*
 * Supplies the composable bodies for the notice screen. One is a navigation destination that reads
 * an integer "licenseIndex" argument and shows NoticePage. The other draws a library's notice in
 * monospace text with tappable links. It keeps the latest text layout in remembered state, and a
 * tap gesture uses that layout to turn a touch point into a character offset. The gesture then
 * looks for a "URL" annotation at that offset and opens it with the platform URI handler. A null
 * notice draws nothing.
 */
package com.talmenix.ui.screens.acknowledgements

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry

internal object NoticeContent {
  internal val noticePage:
      @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
      { backStackEntry ->
        val licenseIndexArg: Int = backStackEntry.arguments!!.getInt("licenseIndex")
        NoticePage(licenseIndexArg)
      }

  internal val noticeText: @Composable (OssLibraryWithNotice?) -> Unit =
      { libraryWithNotice ->
        if (libraryWithNotice != null) {
            val uriHandler: UriHandler = LocalUriHandler.current
            // Set by onTextLayout after each layout and null until the first one, so taps that
            // come before any layout do nothing.
            val textLayoutResult: MutableState<TextLayoutResult?> =
                remember { mutableStateOf<TextLayoutResult?>(null) }
            // Opens the link annotated at the tapped character, if there is one.
            val linkTapGesture: Modifier = Modifier.pointerInput(key1 = Unit) {
                // The key is Unit, so the detector is not restarted, and it reads
                // textLayoutResult.value when the tap happens, getting the layout current at that
                // moment.
                detectTapGestures(
                    onTap = { offset ->
                        val layoutResult: TextLayoutResult? = textLayoutResult.value
                        layoutResult?.let { result ->
                            val position: Int = result.getOffsetForPosition(offset)
                            // A zero-length range at position returns the annotations that cover
                            // that character, and only the first of them is checked.
                            libraryWithNotice.notice.getStringAnnotations(
                                start = position,
                                end = position
                            ).firstOrNull()?.let { stringAnnotation ->
                                if (stringAnnotation.tag == "URL") {
                                    uriHandler.openUri(stringAnnotation.item)
                                }
                            }
                        }
                    }
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(height = 192.dp))
                // Padding comes before the tap modifier, so tap offsets are measured inside the
                // padded area, which matches the coordinate space of the text layout.
                Text(
                    text = libraryWithNotice.notice,
                    modifier = Modifier.fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ).then(other = linkTapGesture),
                    fontFamily = FontFamily.Monospace,
                    fontSize = 14.sp,
                    onTextLayout = {
                        textLayoutResult.value = it
                    }
                )
            }
        }
      }
}
