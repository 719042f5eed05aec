/*
 * Sends lists of float values to a Vico chart model producer in one transaction, running on the
 * default dispatcher.
 */
package pl.privivik.talvodor.activities.composeModels.activities

import com.patrykandpatrick.vico.compose.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.compose.cartesian.data.LineCartesianLayerModel
import com.patrykandpatrick.vico.compose.cartesian.data.lineSeries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateLiveDataChart(modelProducer: CartesianChartModelProducer, liveDataElements: List<List<Float>>) {
    // The chart model is built on the thread pool meant for CPU work, not on the calling thread.
    withContext(Dispatchers.Default) {
        modelProducer.runTransaction {
            // One line series per live data element.
            lineSeries {
                // The order of the outer list sets the order of the series, and an empty outer
                // list adds none.
                liveDataElements
                    .forEach { series(it) }
            }
        }
    }
}
