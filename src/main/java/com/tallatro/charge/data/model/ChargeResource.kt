package com.tallatro.charge.data.model

import androidx.annotation.Keep
import com.airbnb.lottie.LottieComposition as Composition

/**
 * 充电动画资源：含配置与 composition。
 */
@Keep
data class ChargeResource(
    val chargeAnimContent: ChargeAnimContent,
    val bgContent: BgContent,
    val numComposition: Composition? = null,
    val chargeComposition: Composition? = null,
)
