/*
 * A title and description pair read by Gson; @SerializedName pins the JSON keys regardless of the
 * property names.
 */
package com.example.kitchen.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PolicyResponse(
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String
)
