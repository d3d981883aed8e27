package com.example.kitchen.utils

import androidx.annotation.Keep
import n6.c_2

@Keep
data class PolicyResponse(
    @c_2("title") val title: String,
    @c_2("description") val description: String
)
