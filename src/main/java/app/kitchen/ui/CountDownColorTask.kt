/*
 * Runnable that makes the countdown text fully opaque again on the activity's views, and for any
 * type other than 0 also repaints the card behind it; because it touches views, it needs to run on
 * the UI thread.
 */
package app.kitchen.ui

import androidx.core.content.ContextCompat
import com.example.kitchen.activities.CountDownActivity
import kitchen.digital.weight.scales.helper.recipebook.R

class CountDownColorTask(private val activity: CountDownActivity, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                // withAlpha(255) keeps the text's current color list but makes every state fully
                // opaque, replacing whatever alpha was set before.
                activity.tvTimeCounter.setTextColor(
                    activity.tvTimeCounter.textColors.withAlpha(
                        255
                    )
                )
            }

            else -> {
                // Only non-zero types reset the card background; type 0 leaves the card as it is.
                activity.cv_tv_time_count.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.back))
                activity.tvTimeCounter.setTextColor(
                    activity.tvTimeCounter.textColors.withAlpha(
                        255
                    )
                )
            }
        }
    }

}
