package pl.privivik.talvodor.livedata

import pl.privivik.talvodor.tools.JsonSupport

class FastLiveDataElement private constructor() {

    companion object {
        suspend fun create(
            moduleName: String,
            liveDataName: String,
            customName: String
        ): FastLiveDataElement {

            // first throws NoSuchElementException when no element has this name; only a null list
            // gives a null element.
            var liveDataElement =
                JsonSupport.getLiveDataElements(moduleName)?.first { it.name == liveDataName }

            return FastLiveDataElement(
                moduleName,
                liveDataElement,
                customName
            )
        }
    }

    constructor(
        elementModuleName: String,
        liveDataName: LiveDataElement?,
        customName: String
    ) : this()
}
