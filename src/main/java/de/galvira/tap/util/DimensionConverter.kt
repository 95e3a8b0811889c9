/*
 * Wraps the dp and pixel conversion functions in an injected singleton bound to one context, so
 * callers need no context.
 */
package de.galvira.tap.util

import android.content.Context

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DimensionConverter @Inject constructor(private val context: Context) {

    fun toPixel(dp: Float): Float {
        return convert(context, dp)
    }

    fun toDp(pixel: Int): Float {
        return convert(context, pixel)
    }

}
