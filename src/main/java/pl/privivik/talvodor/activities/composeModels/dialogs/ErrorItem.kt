/*
 * Renders one row of an error list: the error code and its localized description always, plus
 * indented detail lines in a smaller font when showDetails is true. The row does not track whether
 * it is expanded: tapping it only reports its id, and the parent passes showDetails back in. The
 * detail text is built on every composition, even while it is hidden.
 */
package pl.privivik.talvodor.activities.composeModels.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import co.touchlab.kermit.Logger

import org.jetbrains.compose.resources.stringResource

import pl.privivik.talvodor.activities.definitions.ToafColors
import pl.privivik.talvodor.modules.ModuleError

private const val tag = "DialogShowErrors"

@Composable
fun ErrorItem(moduleError: ModuleError, showDetails: Boolean, id: Int, onItemClick: (Int) -> Unit){
    // Each detail is a pair of a string resource for the label and a value of any type, formatted
    // into one tab-indented line.
    val sb = StringBuilder()
    moduleError.details.forEach {
        // Strings are shown as they are, Ints in decimal and Floats with two decimals in the
        // default locale, for example 3.14159f gives "3.14".
        val value = when(it.second){
            is String -> it.second as String
            is Int -> (it.second as Int).toString()
            is Float -> "%.2f".format(it.second)
            null -> ""
            else -> {
                // The value is non-null here because null matched an earlier branch; other types
                // are logged, and only their label is shown.
                Logger.e { "DialogShowErrors : no format for data type ${(it.second)!!::class.simpleName}" }
                ""
            }
        }

        // An empty value, whether from null, an unhandled type or an empty string, gives the label
        // alone with no colon.
        if (value.isEmpty())
            sb.append("\t${stringResource(it.first)}\n")
        else
            sb.append("\t${stringResource(it.first)}: $value\n")
    }

    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(1.dp)
        .background(ToafColors.toafBackground)
        .clickable {
            // The id is passed back unchanged, so the parent decides which row shows details.
            onItemClick(id)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {

        Text(
            text = "${moduleError.code} - ${moduleError.description?.let { stringResource(it) }}",
            modifier = Modifier
                .padding(1.dp)
                .fillMaxWidth(),
            color = ToafColors.toafTextColorWhite,
            fontSize = 14.sp
        )

        // The details go below the headline at 10sp, against 14sp for the headline.
        if (showDetails)
            Text(
                text = sb.toString(),
                modifier = Modifier
                    .padding(1.dp)
                    .fillMaxWidth(),
                color = ToafColors.toafTextColorWhite,
                fontSize = 10.sp
            )
    }
}
