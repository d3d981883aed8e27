/*
 * Runs a five-slide AppIntro onboarding flow built from custom layouts and styles its bars,
 * buttons and indicator. Pressing done or skip reports an AppMetrica event and then calls
 * openMainScreen. That method records in private preferences that onboarding is finished, opens
 * MainActivity with a fromOnboarding extra and closes this screen. Both exits therefore share one
 * path.
 */
package com.example.kitchen.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.appintro.AppIntro;
import com.github.appintro.AppIntroCustomLayoutFragment;
import com.github.appintro.AppIntroPageTransformerType;

import io.appmetrica.analytics.AppMetrica;

import kitchen.digital.weight.scales.helper.recipebook.R;

public final class OnboardingActivity extends AppIntro {

    public final String tag = "Scale_OnboardingActivity";

    public final void openMainScreen() {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the flag is already set when MainActivity starts.
        getSharedPreferences("finishOnboarding", MODE_PRIVATE).edit().putBoolean("isFirstLaunch", false).apply();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fromOnboarding", true);
        startActivity(intent);
        // Finishing removes onboarding from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(this.tag, "OnboardingActivity onCreate");

        AppIntroCustomLayoutFragment.Companion companion = AppIntroCustomLayoutFragment.Companion;
        // Slides appear in the order they are added, layout1 through layout5.
        addSlide(companion.newInstance(R.layout.intro_custom_layout1));
        addSlide(companion.newInstance(R.layout.intro_custom_layout2));
        addSlide(companion.newInstance(R.layout.intro_custom_layout3));
        addSlide(companion.newInstance(R.layout.intro_custom_layout4));
        addSlide(companion.newInstance(R.layout.intro_custom_layout5));

        showStatusBar(false);
        setStatusBarColorRes(R.color.purple_200);
        setNavBarColorRes(R.color.purple_200);
        setColorSkipButton(ContextCompat.getColor(this, R.color.black));
        setColorDoneText(ContextCompat.getColor(this, R.color.black));
        // AppIntro takes the selected-dot color first and the unselected-dot color second, so the
        // current page is black and the others are red.
        setIndicatorColor(ContextCompat.getColor(this, R.color.black), ContextCompat.getColor(this, R.color.red));
        setNextArrowColor(Color.RED);
        setTransformer(AppIntroPageTransformerType.Flow.INSTANCE);
        setWizardMode(true);
        setVibrate(true);
        setVibrateDuration(50L);
        setProgressIndicator();
    }

    @Override
    public final void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        // The event is reported before navigation, so it is sent even though the activity finishes
        // right after.
        AppMetrica.reportEvent("onDonePressed onboarding");
        openMainScreen();
    }

    @Override
    public final void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        AppMetrica.reportEvent("onSkipPressed onboarding");
        openMainScreen();
    }
}
