/*
 * Stacks its children vertically and draws a horizontal line in each gap between neighbours,
 * except the first dividersToSkip gaps. The measure policy places each child below the last,
 * leaves a gap the rounded thickness tall, and records each gap's top y in a shared DividersState.
 * The drawBehind modifier reads those positions and paints one rectangle per entry, so each layout
 * pass decides where drawing happens.
 */
package com.talmenix.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun DividerColumn(
    modifier: Modifier = Modifier,
    color: Color = Color.Gray,
    thickness: Dp = 1.dp,
    startIndent: Dp = 0.dp,
    endIndent: Dp = 0.dp,
    dividersToSkip: Int = 0,
    content: @Composable () -> Unit
) {
    // Remembered once so that the measure policy and the draw modifier read and write the same
    // positions across recompositions.
    val dividersState = remember { DividersState() }

    val thicknessPx = with(LocalDensity.current) { thickness.toPx() }
    // Indents are applied on top of a fixed 16.dp inset on each side
    val adjustedStartIndent = with(LocalDensity.current) { (startIndent + 16.dp).toPx() }
    val adjustedEndIndent = with(LocalDensity.current) { (endIndent + 16.dp).toPx() }

    // Only pixel thickness and the skip count change measuring, so colour and indents are not keys
    // here.
    val measurePolicy = remember(thicknessPx, dividersToSkip, dividersState) {
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            // The column always takes the largest allowed width, whatever its children's widths,
            // so dividers span that width minus the indents.
            val totalWidth = constraints.maxWidth
            // Thickness is rounded to whole pixels so heights and offsets stay integers. For
            // example, 4 children at 1.5px, none skipped, gives 3 × 2 = 6px of divider space.
            val dividerTotalSize =
                (placeables.size - 1 - dividersToSkip).coerceAtLeast(0) * thicknessPx.roundToInt()
            // For example, children of 40px and 60px with a 1px thickness and none skipped give
            // 100 + 1 = 101px.
            val totalHeight = placeables.sumOf { it.height } + dividerTotalSize

            layout(totalWidth, totalHeight) {
                val dividerPositions = mutableListOf<Int>()
                var yPosition = 0

                // With dividersToSkip 1 and children of 40, 60 and 50px at 1px, index 1 sits at 40
                // with no divider, and index 2 gets a divider at 100 and sits at 101.
                placeables.forEachIndexed { index, placeable ->
                    if (index > dividersToSkip) {
                        dividerPositions.add(yPosition)
                        yPosition += thicknessPx.roundToInt()
                    }

                    placeable.placeRelative(0, yPosition)
                    yPosition += placeable.height
                }

                // Setting this state after placement makes the drawBehind block redraw at the new
                // positions.
                dividersState.dividerPositions = dividerPositions
            }
        }
    }

    Layout(
        content = content,
        modifier = modifier.drawDividers(
            state = dividersState,
            color = color,
            thickness = thicknessPx,
            startIndent = adjustedStartIndent,
            endIndent = adjustedEndIndent
        ),
        measurePolicy = measurePolicy
    )
}

private fun Modifier.drawDividers(
    state: DividersState,
    color: Color,
    thickness: Float,
    startIndent: Float,
    endIndent: Float
) = drawBehind {
    // An empty list draws nothing.
    state.dividerPositions.forEach { position ->
        drawRect(
            color = color,
            topLeft = Offset(startIndent, position.toFloat()),
            size = Size(size.width - startIndent - endIndent, thickness)
        )
    }
}
