package pl.privivik.talvodor.activities.composeModels.activities

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

// Grid cell content that draws nothing.
val EmptyGridItem: @Composable LazyGridItemScope.(Int) -> Unit = { index -> }
