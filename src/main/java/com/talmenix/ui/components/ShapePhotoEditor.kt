/*
 * Lays out a panel of drawing controls: a horizontally scrollable row of radio buttons picks one
 * of four shape names, two sliders follow, and a ShapeColors block closes the column. Selection
 * and slider values live in remembered state inside ShapePhotoEditor, so they survive
 * recomposition but reset when the composable leaves the composition. Taps and drags write
 * straight into that state, which redraws the controls.
 */
package com.talmenix.ui.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun ShapePhotoEditor(){
   val shapes = listOf("Brush", "Line", "Oval", "Rectangle")
    // Starts on the first entry, "Brush"; the button whose label equals this string is drawn
    // selected, so one button is marked while labels stay distinct.
    var selectedShape by remember { mutableStateOf(shapes[0]) }
    // A Slider without valueRange spans 0f to 1f, so both sliders start at the left end.
    var sliderBrushPosition by remember {mutableFloatStateOf(0f)}
    var sliderOpacityPosition by remember {mutableFloatStateOf(0f)}
    Box(modifier = Modifier
        .padding(horizontal = 24.dp, vertical = 16.dp),
        contentAlignment = Alignment.TopStart
    ){
        Column {
            Text(text = "Shape", color = Color.White)
            Row(modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top){
                shapes.forEach { shape ->
                    Row(modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically) {
                        // Clicking "Oval" stores the string "Oval", and on recomposition only that
                        // button matches.
                        RadioButton(selected = shape == selectedShape, onClick = {selectedShape = shape})
                        Text(shape, modifier = Modifier.padding(start = 0.dp),color = Color.White, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
            Spacer(Modifier.height(24.dp))
            Text("Brush", color = Color.White)
            // The slider is controlled: if `it` were not written back to state, the thumb would
            // not move.
            Slider(value = sliderBrushPosition, onValueChange = {sliderBrushPosition = it})
            Spacer(Modifier.height(24.dp))
            Text("Opacity", color = Color.White)
            Slider(value = sliderOpacityPosition, onValueChange = {sliderOpacityPosition = it})
            Spacer(Modifier.height(24.dp))
            Text("Color", color = Color.White)
            Spacer(Modifier.height(16.dp))

            ShapeColors(){  }
            Spacer(Modifier.height(48.dp))

        }
    }
}

/**
 * A black background makes the white labels visible in the preview.
 */
@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
fun ShapePhotoEditorPreview(){
    ShapePhotoEditor()
}
