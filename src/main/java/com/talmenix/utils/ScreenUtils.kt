/*
 * Reports display size and density. The size properties read system Resources and are recomputed
 * on each access, so they need no Context. The density functions and px2Dp read the given
 * Context's display metrics.
 */
package com.talmenix.utils

import android.content.Context
import android.content.res.Resources
import android.util.Size
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

object ScreenUtils {

    val screenWidth
        get() = Resources.getSystem().displayMetrics.widthPixels

    val screenHeight
        get() = Resources.getSystem().displayMetrics.heightPixels

    val screenSize: Size
        get() = Size(
            Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels
        )


    fun getScreenDensity(context: Context) = context.resources.displayMetrics.density

    fun getScreenDensityDpi(context: Context) = context.resources.displayMetrics.densityDpi

    @Composable
    fun px2Dp(context: Context, px: Int): Dp {

        // Divides pixels by the density scale, e.g. 420 px at density 2.625 gives 160 dp.
        return Dp(px.toFloat() / context.resources.displayMetrics.density)
    }
}
