/*
 * Draws a horizontally scrolling row of fixed colour swatches and passes the tapped colour to the
 * caller through onChange, and a preview renders it with an empty callback.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.talmenix.ui.theme.AppColor

/**
 * Holds no selection state, so the caller must remember and show the chosen colour itself.
 */
@Composable
fun ShapeColors(onChange: (Color) -> Unit) {
    // Nine 48dp swatches with eight 8dp gaps need 9×48 + 8×8 = 496dp, so horizontalScroll keeps
    // the row scrollable on narrower screens.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {

        // The list order is the left-to-right order of the swatches.
        val list = listOf(
            AppColor.Blue,
            AppColor.Brown,
            AppColor.Green,
            AppColor.Orange,
            AppColor.Red,
            Color.Black,
            AppColor.OrangeRed,
            AppColor.LightSea,
            AppColor.Purple
        )
        list.forEach {
            Box(modifier = Modifier
                .size(48.dp)
                .background(color = it, shape = CircleShape)
                .clickable {
                    // The click lambda has no parameter, so `it` is still the forEach colour for
                    // this swatch.
                    onChange(it)
                })
        }
    }
}

@Preview
@Composable
fun ShapeColorsPreview() {
    ShapeColors(onChange = {})
}
