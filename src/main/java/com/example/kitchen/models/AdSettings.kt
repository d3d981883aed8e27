package com.example.kitchen.models

import androidx.annotation.Keep

/**
 * The remote ad settings (ads.json). Every field is optional: the screens test each flag with
 * == true and each number for null.
 */
@Keep
data class AdSettings(
    val showAds: Boolean? = null,
    val listBanner: Boolean? = null,
    val listBannerRect: Boolean? = null,
    val singleRecipeBanner: Boolean? = null,
    val singleRecipeBannerRect: Boolean? = null,
    val countDownBanner: Boolean? = null,
    val countDownRect: Boolean? = null,
    val afterAlertInter: Boolean? = null,
    val countDownNumClick: Int? = null,
    val interval: Double? = null,
    val returnAD: Boolean? = null
)
