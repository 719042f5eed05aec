/*
 * Shows a card that reads a module's odometer into a text field, lets the user edit it and writes
 * it back. The composable finds the module whose Koin name matches among the ModulesManager's
 * current modules, and keeps the field text, the validation flag and the dialog flags in
 * remembered state. Each button stores its work in the shared `action` lambda, then raises
 * showProgressDialog so that ToafProgressDialog runs it and reports through onShowResult. For
 * users without the full version, saving first opens DialogNotFullVersion, which raises the
 * progress dialog only after the ad succeeds.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.koin.compose.currentKoinScope

import pl.privivik.talvodor.activities.composeModels.ToafButtons
import pl.privivik.talvodor.activities.composeModels.ToafEditText
import pl.privivik.talvodor.activities.composeModels.ToafProgressDialog
import pl.privivik.talvodor.activities.composeModels.dialogs.DialogNotFullVersion
import pl.privivik.talvodor.activities.definitions.ToafStyles
import pl.privivik.talvodor.koin.KoinNames
import pl.privivik.talvodor.modules.ModulesManager
import pl.privivik.talvodor.modules.interfaces.IModule
import pl.privivik.talvodor.modules.interfaces.IModuleOdometer
import pl.privivik.talvodor.network.UserInfo

import talvodor.composeapp.generated.resources.Res
import talvodor.composeapp.generated.resources.activity_advance_coding_odometer_current
import talvodor.composeapp.generated.resources.activity_advance_coding_odometer_matches_error
import talvodor.composeapp.generated.resources.activity_advance_coding_odometer_programming
import talvodor.composeapp.generated.resources.activity_advance_coding_odometer_read_error
import talvodor.composeapp.generated.resources.activity_advance_coding_odometer_write_error
import talvodor.composeapp.generated.resources.activity_advance_coding_odometer_write_successful
import talvodor.composeapp.generated.resources.activity_advance_coding_read_button
import talvodor.composeapp.generated.resources.activity_advance_coding_save_button

import org.jetbrains.compose.resources.stringResource

private const val tag = "AdvanceCodingOdometer"

/**
 * Writes on the IO dispatcher, then reads the value back to check it. The cast needs a non-null
 * module that implements IModuleOdometer. A null read-back is treated as "0".
 */
private suspend fun updateOdometer(module: IModule?, odometer: Long): Boolean {
    return withContext(Dispatchers.IO) {
        (module as IModuleOdometer).writeOdometer(odometer)

        // Read back and compare with a resolution of 100
        val readBackValue = module.getOdometer() ?: "0"

        // Only the hundreds are compared. For example, writing 123456 and reading back "123499"
        // gives 1234 == 1234, so true, while "123500" gives 1235 and so false. A null read-back
        // ("0") matches only written values below 100. toLong throws on text that is not a number.
        return@withContext readBackValue.toLong() / 100L == odometer / 100L
    }
}

/**
 * onShowResult gets the success flag, then a success message, then a failure message; either
 * message may be null.
 */
@Composable
fun AdvanceCodingOdometer(
    koinModuleName: KoinNames,
    userInfo: UserInfo,
    onShowResult: (Boolean, String?, String?) -> Unit
) {
    val scope = currentKoinScope()
    // Keyed on the scope, so ModulesManager is resolved again only when the Koin scope changes.
    val modulesManager = remember(scope) { scope.get<ModulesManager>() }

    // Null when no current module has this Koin name. It is looked up again on every
    // recomposition.
    val module = modulesManager.getCurrentModules().firstOrNull { it.koinName == koinModuleName }

    var odometer by remember { mutableStateOf("") }
    var showProgressDialog by remember { mutableStateOf(false) }
    var showFullVersionDialog by remember { mutableStateOf(false) }
    // Holds the suspend work the progress dialog will run. Both buttons overwrite it just before
    // showing the dialog.
    var action by remember { mutableStateOf<suspend () -> Any?>({ null }) }
    // Starts true so an empty field is not marked as an error. The save button is disabled while
    // the field is empty.
    var odometerValidationResult by remember { mutableStateOf(true) }

    val writeOdoSuccess = stringResource(Res.string.activity_advance_coding_odometer_write_successful)
    val writeOdoFail = stringResource(Res.string.activity_advance_coding_odometer_write_error)
    val onValidationFail = stringResource(Res.string.activity_advance_coding_odometer_matches_error)
    val onReadFail = stringResource(Res.string.activity_advance_coding_odometer_read_error)


    Surface(
        modifier = Modifier
            .padding(3.dp)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        shape = RoundedCornerShape(10.dp),
        color =  Color.Transparent,
        border = BorderStroke(1.dp, Color.White),
    ) {
      Column(
          modifier = Modifier.fillMaxWidth(),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start

      ) {
          // Title
          Text(
              text = stringResource(Res.string.activity_advance_coding_odometer_programming),
              modifier = Modifier.fillMaxWidth().padding(2.dp),
              textAlign = TextAlign.Center,
              style = TextStyle(color = Color.White)
          )

          // Valid values are 1 through 999999. Text that does not parse counts as 0 and is
          // therefore invalid: "42" passes, while "1000000" and "abc" fail.
          ToafEditText(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(5.dp),
                name = Res.string.activity_advance_coding_odometer_current,
                value = odometer,
                isError = !odometerValidationResult,
                onValueChanged = { newValue ->
                    odometer = newValue
                    val odoVal = odometer.toLongOrNull() ?: 0L

                    odometerValidationResult =
                        odoVal < 1000000L &&
                        odoVal >= 1L
                }
            )


         Row(
                modifier = Modifier
                    .padding(2.dp) // Adjust spacing
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

             // The dialog runs whatever `action` currently holds. Dismissing it clears the flag,
             // so the next button press shows it again.
             if (showProgressDialog) {

                 ToafProgressDialog(
                     action = {
                         return@ToafProgressDialog action()
                     },
                     onResult = {
                         if (it is Boolean) {
                             // Only Boolean results produce a message here. The read action
                             // returns a String or null, so its success shows nothing, and its
                             // failure is reported from inside the action.
                             onShowResult(it, writeOdoSuccess, writeOdoFail)
                         }
                     },
                     onError = {
                         onShowResult(false, writeOdoSuccess, writeOdoFail)
                     },
                     onDismiss = {
                         showProgressDialog = false
                     })
             }

             // Opened only by the save path for users without the full version. A successful ad
             // starts the pending write through the progress dialog.
             if (showFullVersionDialog) {
                 DialogNotFullVersion(
                     onWatchAdResult = { if (it)
                         showProgressDialog = true
                     },
                     onCloseClick = {
                         showFullVersionDialog = false
                     }
                 )
             }

             // Read odometer from module
             ToafButtons.GreenButton(
                 buttonText = Res.string.activity_advance_coding_read_button,
                 onClick = {
                     action = {
                         val readOdometer = module?.getOdometer()

                         if (readOdometer != null)
                            odometer = readOdometer
                         else
                            onShowResult(false, null, onReadFail)

                         readOdometer
                     }
                     showProgressDialog = true
                 },

                 modifier =  Modifier
                     .weight(1f)
                     .padding(ToafStyles.buttonPadding)
             )

             ToafButtons.RedButton(
                 buttonText = Res.string.activity_advance_coding_save_button,
                 onClick = {
                     if (odometerValidationResult) {
                         // The lambda reads `odometer` when the dialog runs it, not when the
                         // button is pressed.
                         action = {
                             updateOdometer(
                                 module,
                                 odometer.toLong()
                             )
                         }

                         // Full-version users start the write at once; others must pass the ad
                         // dialog first.
                         if (userInfo.isFullVersion())
                            showProgressDialog = true
                         else
                             showFullVersionDialog = true

                     } else {
                         // An out-of-range entry reports the mismatch message right away, and no
                         // dialog is opened.
                         onShowResult(false, null, onValidationFail)
                     }
                 },
                 modifier =  Modifier
                     .weight(1f)
                     .padding(ToafStyles.buttonPadding),
                 enabled = odometer.isNotEmpty()
             )


         }
      }
    }
}
