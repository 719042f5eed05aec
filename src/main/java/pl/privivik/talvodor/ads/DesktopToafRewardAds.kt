package pl.privivik.talvodor.ads

/**
 * Always false here, so any caller that checks it before showing an ad never shows one on desktop.
 */
class DesktopToafRewardAds: IToafRewardAds {
    override val isAdLoaded: Boolean
        get() = false

    // No ad service on desktop: loading always reports that no ad is available.
    override fun loadAd(onAdLoaded: () -> Unit, onAdFailed: () -> Unit) {
        onAdFailed()
    }

    // No ad to show, so no reward is earned; the ad is reported closed at once.
    override fun showAd(onRewardEarned: (rewardAmount: Int) -> Unit, onAdClosed: () -> Unit) {
        onAdClosed()
    }
}
