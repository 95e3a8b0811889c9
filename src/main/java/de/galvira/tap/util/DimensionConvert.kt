/*
 * Converts between dp and pixels using the context's display metrics.
 */
package de.galvira.tap.util

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

fun convert(context: Context, dp: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}

/**
 * Divides by densityDpi / 160; for example, at 480 dpi the scale is 3, so 300 px gives 100 dp.
 */
fun convert(context: Context, px: Int): Float {
    return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
}
