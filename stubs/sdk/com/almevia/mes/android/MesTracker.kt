// A stand-in for the MSP mediation SDK's event tracker (MES, com.almevia.mes.android), not the real library.
package com.almevia.mes.android

import com.almevia.mes.android.data.MesAdHideEvent
import com.almevia.mes.android.data.MesAdImpressionEvent
import com.almevia.mes.android.data.MesAdReportEvent

/** Takes the ad events to send to the MES host; there is none here, so it keeps them, in order. */
class MesTracker {
    val events = mutableListOf<Any>()

    fun trackAdHide(event: MesAdHideEvent) {
        events.add(event)
    }

    fun trackAdImpression(event: MesAdImpressionEvent) {
        events.add(event)
    }

    fun trackAdReport(event: MesAdReportEvent) {
        events.add(event)
    }
}
