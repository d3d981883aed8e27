/*
 * Drives the activity's countdown. A CountDownTimer runs for delta milliseconds and ticks once per
 * second, writing the remaining time back into the activity and asking it to redraw. At the end it
 * raises the alarm, but only while the activity's isRunning flag is still set, and onFinish clears
 * that flag in every case.
 */
package app.kitchen.ui

import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.os.VibrationEffect
import com.example.kitchen.activities.CountDownActivity

class CountDownTick(private val activity: CountDownActivity,delta: Long) : CountDownTimer(delta,1000) {

    override fun onTick(remaining: Long) {
        // remaining is the timer's own count of milliseconds left, so the display follows the
        // timer rather than a separate clock.
        activity.remainingMillis = remaining
        activity.updateDisplay()
    }
    override fun onFinish() {
        if (activity.isRunning) {
            // Shakes the card sideways with keyframes that shrink from 25 to 0 pixels; each pass
            // lasts 500 ms, and repeatCount 5 gives six passes, about 3 seconds.
            ObjectAnimator.ofFloat(
                activity.cv_tv_time_count,
                "translationX",
                0f,  25f,  -25f,  25f,-25f,  15f,-15f,  6f,  -6f,0f
            ).apply {
                duration = 500
                repeatCount =5
                start()
            }
            if (activity.swTimerSound.isChecked) {
                activity.alarmPlayer.start()
            }
            if (activity.swTimerVibration.isChecked) {
                // VibrationEffect exists from API 26, and older devices use the plain duration
                // overload; both vibrate for 2000 ms.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    activity.vibrator.vibrate(VibrationEffect.createOneShot(
                        2000,
                        VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    //deprecated in API 26
                    activity.vibrator.vibrate(2000)
                }
            }

        }
        // Cleared even when the alarm was skipped, so anything reading isRunning afterwards sees
        // the timer as stopped.
        activity.isRunning = false
    }

}
