/*
 * Dispatches main menu taps by an integer type. Type 0 reopens the consent form, 1 to 4 open the
 * add recipe, countdown, my recipes and ingredient list screens, 5 loads the policy, and any other
 * type closes MainActivity.
 */
package app.kitchen.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import ads.ConsentFlow
import com.velvovik.internal.services.SdkManager
import com.example.kitchen.activities.AddRecipeActivity
import com.example.kitchen.activities.CountDownActivity
import com.example.kitchen.activities.IngridientListActivity
import com.example.kitchen.activities.MainActivity
import com.example.kitchen.activities.MyRecipesActivity
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.launch

class MainMenuClickListener(
    private val activity: MainActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                AppMetrica.reportEvent("changeConsentInformationButton")
                // The consent flow is tied to this activity as its owner, and the event is
                // reported before the flow is shown.
                SdkManager.consentFlow.show(ConsentFlow().apply {
                    dismissListener = com.applovin.impl.sdk.ad.ConsentDismissListener(11)
                    ownerActivity = activity
                }, true, false)
            }
            1 -> activity.startActivity(Intent(activity, AddRecipeActivity::class.java))
            2 -> activity.startActivity(Intent(activity, CountDownActivity::class.java))
            3 -> activity.startActivity(Intent(activity, MyRecipesActivity::class.java))
            4 -> activity.startActivity(Intent(activity, IngridientListActivity::class.java))
            // lifecycleScope cancels the request if the activity is destroyed before the request
            // finishes.
            5 -> activity.lifecycleScope.launch { PolicyLoader(activity).load() }
            else -> activity.finish()
        }
    }
}
