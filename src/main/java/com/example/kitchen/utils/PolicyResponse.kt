package com.example.kitchen.utils

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class PolicyResponse(
    @c_2("title") val title: String,
    @c_2("description") val description: String
)
