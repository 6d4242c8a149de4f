/*
 * Fixed strings for the billing code. They are plain vals of a Kotlin object, so Java reads them
 * through Constants.INSTANCE getters.
 */
package com.elvebex.universalremote.util

/**
 * Play product ids are the lower-case package name plus these suffixes; monthly is looked for in
 * a subscription's name.
 */
object Constants {
    val year = "_yearly"
    val month = "_monthly"
    val lifeTime = "_lifetime"
    val lifeTimeReward = "_lifetime_reward"
    val monthly = "Monthly"
}
