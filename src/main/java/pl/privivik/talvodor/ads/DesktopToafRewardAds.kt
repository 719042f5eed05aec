package pl.privivik.talvodor.ads

/**
 * Always false here, so any caller that checks it before showing an ad never shows one on desktop.
 */
class DesktopToafRewardAds: IToafRewardAds {
    override val isAdLoaded: Boolean
        get() = false

    override fun loadAd(onAdLoaded: () -> Unit, onAdFailed: () -> Unit) {
        TODO("Not yet implemented")
    }

    override fun showAd(onRewardEarned: (rewardAmount: Int) -> Unit, onAdClosed: () -> Unit) {
        TODO("Not yet implemented")
    }
}
