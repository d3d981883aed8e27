// Stand-in for the AppIntro onboarding library (com.github.appintro): a small working replacement
// with the members the app calls. The slides sit in a ViewPager2 with a progress indicator and
// Skip / Back / Next / Done buttons; Skip and Done end in onSkipPressed and onDonePressed.
package com.github.appintro

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

open class AppIntro : AppCompatActivity() {
    private val slides = ArrayList<Fragment>()
    private lateinit var pager: ViewPager2
    private lateinit var progress: ProgressBar
    private lateinit var skipButton: Button
    private lateinit var backButton: Button
    private lateinit var nextButton: Button
    private lateinit var doneButton: Button
    private var wizardMode = false
    private var vibrate = false
    private var vibrateDuration = 20L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pager = ViewPager2(this).apply { id = View.generateViewId() }
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = slides.size
            override fun createFragment(position: Int) = slides[position]
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = updateButtons()
        })
        progress = ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal)
        skipButton = button("Skip") { onSkipPressed(currentSlide()) }
        backButton = button("Back") { pager.currentItem = pager.currentItem - 1 }
        nextButton = button("Next") { pager.currentItem = pager.currentItem + 1 }
        doneButton = button("Done") { onDonePressed(currentSlide()) }
        val bar = LinearLayout(this).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(skipButton)
            addView(backButton)
            addView(progress, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(nextButton)
            addView(doneButton)
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(bar)
        })
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        pager.adapter?.notifyDataSetChanged()
        progress.max = slides.size
        updateButtons()
    }

    private fun button(text: String, action: () -> Unit) = Button(this).apply {
        this.text = text
        setBackgroundColor(Color.TRANSPARENT)
        setOnClickListener {
            vibrate()
            action()
        }
    }

    private fun currentSlide(): Fragment? = slides.getOrNull(pager.currentItem)

    private fun updateButtons() {
        val position = pager.currentItem
        val last = position == slides.size - 1
        progress.progress = position + 1
        nextButton.visibility = if (last) View.GONE else View.VISIBLE
        doneButton.visibility = if (last) View.VISIBLE else View.GONE
        // In wizard mode Back takes the place of Skip after the first slide.
        val back = wizardMode && position > 0
        backButton.visibility = if (back) View.VISIBLE else View.GONE
        skipButton.visibility = if (back || last) View.GONE else View.VISIBLE
    }

    private fun vibrate() {
        if (!vibrate) return
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator? ?: return
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(vibrateDuration, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(vibrateDuration)
        }
    }

    /**
     * This only stores the slide. The adapter is refreshed and the progress maximum is set once,
     * in onPostCreate, so slides added after that are not announced to the pager. AppIntro's own
     * addSlide refreshes its adapter each time.
     */
    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
    }

    fun showStatusBar(show: Boolean) {
        if (show) window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun setStatusBarColorRes(color: Int) {
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    fun setNavBarColorRes(color: Int) {
        window.navigationBarColor = ContextCompat.getColor(this, color)
    }

    fun setColorSkipButton(color: Int) = skipButton.setTextColor(color)

    fun setColorDoneText(color: Int) = doneButton.setTextColor(color)

    /**
     * Next is a text button here, so the colour goes to its label; AppIntro tints its arrow image
     * instead.
     */
    fun setNextArrowColor(color: Int) = nextButton.setTextColor(color)

    fun setIndicatorColor(selectedColor: Int, unselectedColor: Int) {
        progress.progressTintList = ColorStateList.valueOf(selectedColor)
        progress.progressBackgroundTintList = ColorStateList.valueOf(unselectedColor)
    }

    /** The progress bar is the only indicator here. */
    fun setProgressIndicator() {
        progress.visibility = View.VISIBLE
    }

    fun setTransformer(type: AppIntroPageTransformerType) {
        pager.setPageTransformer(type.transformer)
    }

    fun setWizardMode(wizardMode: Boolean) {
        this.wizardMode = wizardMode
    }

    fun setVibrate(vibrate: Boolean) {
        this.vibrate = vibrate
    }

    fun setVibrateDuration(duration: Long) {
        vibrateDuration = duration
    }

    protected open fun onSkipPressed(currentFragment: Fragment?) {}

    protected open fun onDonePressed(currentFragment: Fragment?) {}
}

/** The page transitions; Flow turns each page around its vertical axis as it slides. */
sealed class AppIntroPageTransformerType(val transformer: ViewPager2.PageTransformer) {
    object Flow : AppIntroPageTransformerType(ViewPager2.PageTransformer { page, position ->
        page.rotationY = -30f * position
        page.alpha = 1f - abs(position) / 2
    })
}
