/*
 * Draws a full-screen text-entry overlay with a right-aligned icon button at the top, a large
 * centred text field in the middle and the ShapeColors composable at the bottom. Two remembered
 * state values drive it: the typed text and the text colour. The colour is read by both the
 * field's text and its placeholder, and only the lambda handed to ShapeColors writes it, so any
 * value it passes recolours both at once.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talmenix.ui.theme.AppColor

@Composable
fun TextPhotoEditor() {

    // Starts empty, so the placeholder shows until the first keystroke; remember keeps the value
    // across recompositions.
    var text by remember { mutableStateOf("") }
    // Starts as AppColor.Blue and changes only through the ShapeColors callback further down.
    var textColor by remember { mutableStateOf(AppColor.Blue) }

    // Black at alpha 0.1f is only 10% opaque, so the overlay tints its area lightly rather than
    // hiding it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.1f))
            .padding(horizontal = 24.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // SpaceBetween pins the first child (the button row) to the top and the last (ShapeColors)
        // to the bottom, with the text box between them.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // Arrangement.End together with fillMaxWidth pushes the single button to the right
            // edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                Button(
                    onClick = { },
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = Color.Black,
                    )
                ) {
                    // fillMaxSize makes the icon take the button's whole content area, and
                    // accessibility services read out "Edit".
                    Icon(
                        modifier = Modifier.fillMaxSize(),
                        imageVector = Icons.Default.TextFields,
                        contentDescription = "Edit"
                    )
                }
            }
            // The fixed 200.dp height gives the centred TextField a stable area whether it holds
            // the placeholder or real text.
            Box(
                modifier = Modifier
                    .background(Color.Transparent)
                    .height(200.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // Writing each change back to text is what lets the typed characters appear,
                // because the field only ever shows that state. All container and indicator
                // colours are transparent, so only the 32.sp glyphs show, and the three-line
                // placeholder uses a 48.sp line height.
                TextField(
                    value = text,
                    onValueChange = { text = it },
                    textStyle = TextStyle(
                        fontSize = 32.sp,
                        textAlign = TextAlign.Center,
                        color = textColor
                    ),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth(),
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent
                    ),
                    placeholder = {
                        Text(
                            text = "Enter\nYour\nText",
                            textAlign = TextAlign.Center,
                            lineHeight = 48.sp,
                            color = textColor,
                            fontSize = 32.sp,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .fillMaxWidth()
                        )
                    }
                )
            }

            // Whatever value ShapeColors passes to this lambda becomes textColor, which recomposes
            // the field and placeholder in that colour.
            ShapeColors {
                textColor = it
            }

        }
    }

}

@PreviewScreenSizes
@Composable
fun TextPhotoEditorPreview() {
    TextPhotoEditor()
}
