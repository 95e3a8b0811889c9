/*
 * Gives the player touch feedback in two ways. All hapticFeedback overloads end in the
 * View/LongArray version, which fires one virtual-key haptic tap per entry on a background thread
 * and then sleeps that entry's milliseconds. Its flags ignore the view's and the global haptic
 * settings. vibrate plays a waveform once on the system Vibrator, through VibrationEffect on API
 * 26 and above and through the older call below that.
 */
package de.galvira.tap.util

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View

class VibrateFeedback(context: Context) {
    private val vibrator: Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /**
     * Gives `times` entries of 250 ms each; for example, 3 gives [250, 250, 250], and zero or less
     * gives an empty list, so no taps.
     */
    fun getWaits(times: Int): ArrayList<Long> {
        val waits: ArrayList<Long> = arrayListOf()
        for (i in times downTo 1) {
            waits.add(250)
        }

        return waits
    }

    fun hapticFeedback(context: Activity, times: Int) {
        hapticFeedback(context, getWaits(times)
        )
    }

    fun hapticFeedback(context: Activity, wait_times: ArrayList<Long>) {
        hapticFeedback(context, wait_times.toLongArray())
    }

    fun hapticFeedback(context: Activity, wait_times: LongArray) {
        // The Activity overloads tap on the activity's root content view.
        val view: View = context.findViewById<View>(android.R.id.content)
        hapticFeedback(view, wait_times)
    }

    fun hapticFeedback(view: View, wait_times: ArrayList<Long>) {
        hapticFeedback(view, wait_times.toLongArray())
    }

    fun hapticFeedback(view: View, wait_times: LongArray) {
        // A new thread keeps the sleeps off the caller's thread; the sleep after the last tap
        // still runs.
        Thread {
            for (i in wait_times.indices) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                Thread.sleep(wait_times[i])
            }
        }.start()
    }

    fun vibrate(interval: ArrayList<Long>) {
        vibrate(interval.toLongArray())
    }
    fun vibrate(interval: LongArray) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Repeat index -1 plays the pattern once; entries alternate off and on durations,
            // starting with off.
            vibrator.vibrate(VibrationEffect.createWaveform(interval, -1))
        }
        else {
            vibrator.vibrate(interval, -1)
        }
    }

    fun vibrateDoeDoeDoem() {
        // Read as off/on pairs: no delay, 100 on, 100 off, 100 on, 100 off, then 600 on, so two
        // short pulses and one long one.
        vibrate(longArrayOf(0,100,100,100,100,600))
    }
}
