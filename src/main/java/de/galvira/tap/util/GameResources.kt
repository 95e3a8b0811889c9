/*
 * Resolves color and integer-array resource IDs through one injected context; colors go through
 * ContextCompat, which handles older API levels.
 */
package de.galvira.tap.util

import android.content.Context
import android.support.v4.content.ContextCompat

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GameResources @Inject constructor(private val context: Context) {

    fun getColor(color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    fun getIntArray(array: Int): IntArray {
        return context.resources.getIntArray(array)
    }

}
