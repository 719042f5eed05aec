/*
 * Provides two reusable circular loading spinners, both centered and drawn in the app's white text
 * color: a small one for a fixed-height strip and a large one for a whole area.
 */
package pl.privivik.talvodor.activities.composeModels

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import pl.privivik.talvodor.activities.definitions.ToafColors

object ToafComposeElements {

    @Composable
    fun SmallProgressIndicator(){
        // The box, not the spinner, sets the strip's height: 25 dp plus 1 dp padding on each side,
        // with the 20 dp spinner centered inside.
        Box(modifier = Modifier
            .padding(1.dp)
            .fillMaxWidth()
            .height(25.dp),
            contentAlignment = Alignment.Center) {
            // A 2 dp stroke keeps the small ring thin; the large variant keeps the default width.
            CircularProgressIndicator(modifier = Modifier.size(20.dp),
                color = ToafColors.toafTextColorWhite,
                strokeWidth = 2.dp)
        }
    }

    @Composable
    fun LargeProgressIndicator(){
        // wrapContentHeight after fillMaxSize shrinks the box to the spinner's height and centers
        // it vertically within the full space it was given.
        Box(modifier = Modifier
            .padding(1.dp)
            .fillMaxSize()
            .wrapContentHeight(),
            contentAlignment = Alignment.Center) {
            CircularProgressIndicator(modifier = Modifier.size(40.dp),
                color = ToafColors.toafTextColorWhite)
        }
    }
}
