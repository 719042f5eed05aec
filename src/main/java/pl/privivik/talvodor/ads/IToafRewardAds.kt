/*
 * Rewarded-ad contract: loading reports success or failure by callback; showing reports any reward
 * amount and closing.
 */
package pl.privivik.talvodor.ads

interface IToafRewardAds {
    val isAdLoaded: Boolean
    fun loadAd(onAdLoaded: () -> Unit, onAdFailed: () -> Unit)
    fun showAd(
        onRewardEarned: (rewardAmount: Int) -> Unit,
        onAdClosed: () -> Unit
    )
}
