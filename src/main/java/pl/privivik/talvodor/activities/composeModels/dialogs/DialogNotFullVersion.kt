/*
 * Shows a dialog for users without the full version, offering a rewarded ad, a full-version
 * purchase or cancel. The billing and ad helpers come from Koin. On first composition one effect
 * checks whether an ad is loaded, starts loading one if not, and then looks up the full-version
 * price. The adReady flag enables the ad button. The price decides between a purchase button and a
 * progress spinner. Ad results go back through onWatchAdResult, and dismissing, cancelling or
 * pressing the purchase button all call onCloseClick.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import org.koin.compose.koinInject
import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.ads.IToafRewardAds
import pl.privivik.talvodor.billing.IToafBilling
import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.dialog_full_version_cancel_dialog
import talvodor.composeapp.generated.resources.dialog_full_version_get_full_version
import talvodor.composeapp.generated.resources.dialog_full_version_or
import talvodor.composeapp.generated.resources.dialog_full_version_watch_ad

/**
 * onWatchAdResult receives true when showAd calls its first callback and false when it calls its
 * second, and onCloseClick is shared by dismiss, cancel and the purchase button.
 */
@Composable
fun DialogNotFullVersion(
    onWatchAdResult: (Boolean) -> Unit,
    onCloseClick: () -> Unit
) {
    // Both helpers are resolved from the Koin container by their interface types.
    val toafBilling: IToafBilling = koinInject()
    val adHelper: IToafRewardAds = koinInject()

    // A null price means it has not been fetched yet; it selects the spinner instead of the
    // purchase button.
    var fullVersionPrice by remember { mutableStateOf<String?>(null) }
    // Starts false, so the ad button stays disabled until an ad is reported loaded.
    var adReady by remember { mutableStateOf<Boolean>(false) }

    // Resolved here because stringResource must be called in composable scope, not inside onClick or
    // the effect. It is a format string that receives the price.
    val fullVersionPriceText = stringResource(Res.string.dialog_full_version_get_full_version)

    // Platform activity handle; none is provided here
    val activity: Any? = null

    // Keyed on Unit, this runs once per entry into composition: first the ad state, then the price
    // lookup after loadAd returns, in the same coroutine.
    LaunchedEffect(key1 = Unit) {
        // Takes the helper's current loaded flag; after this, adReady changes only through the
        // callbacks below.
        adReady = adHelper.isAdLoaded
        if (!adReady) {
            // The first callback sets adReady to true and the second to false, which enables or
            // disables the ad button.
            adHelper.loadAd(
                { adReady = true },
                { adReady = false },
            )
        }
        // Uses the same product key as buyElement below; a null result leaves the spinner in
        // place.
        fullVersionPrice = toafBilling.getElementPrice("toaf_full_version")
    }

    AlertDialog(
        onDismissRequest = onCloseClick,
        confirmButton = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Enabled only while adReady is true.
                ToafButtons.GreenButton(
                    buttonText = Res.string.dialog_full_version_watch_ad,
                    onClick = {
                        adHelper.showAd(
                            { onWatchAdResult(true) },
                            {
                                // Resets adReady before reporting false, so the ad button is
                                // disabled after this callback.
                                adReady = false
                                onWatchAdResult(false)
                            },
                        )
                    },
                    modifier = Modifier.fillMaxWidth().padding(2.dp),
                    enabled = adReady,
                )
                // Centred separator text between the ad option and the purchase option.
                Text(
                    text = stringResource(Res.string.dialog_full_version_or),
                    modifier = Modifier.fillMaxWidth().padding(5.dp),
                    color = Color.White,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
                // Switches between the purchase button and the spinner once the effect sets the
                // price.
                if (fullVersionPrice != null) {
                    // The resource is a format string, so the fetched price fills its placeholder;
                    // for example, a price of "4,99 zł" is inserted where the format puts its
                    // argument. onCloseClick runs on every press of this button.
                    ToafButtons.GreenButton(
                        buttonText = fullVersionPriceText.format(fullVersionPrice ?: "??"),
                        onClick = {
                            activity?.let { toafBilling.buyElement("toaf_full_version") }
                            onCloseClick()
                        },
                        modifier = Modifier.fillMaxWidth().padding(2.dp),
                        enabled = fullVersionPrice != null,
                    )
                } else {
                    // Shown while the price is still null; it is centred horizontally in the
                    // column.
                    CircularProgressIndicator(
                        modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                    )
                }
                // Closes the dialog without any ad or billing call, the same as a dismiss request.
                ToafButtons.RedButton(
                    buttonText = Res.string.dialog_full_version_cancel_dialog,
                    onClick = onCloseClick,
                    modifier = Modifier.fillMaxWidth().padding(2.dp),
                )
            }
        },
        modifier = Modifier.border(1.dp, ToafColors.toafTextColorWhite, ToafButtons.toafShape),
        title = {},
        shape = ToafButtons.toafShape,
        containerColor = ToafColors.toafBackground,
    )
}
