/*
 * Sends a report on this designer, setting the reporting flag during the call and publishing the
 * result once as a SingleEvent.
 */
package ui.designer

import designer.DesignerViewModel
import ui.viewmodel.SingleEvent

suspend fun DesignerViewModel.reportUser() {
        isReporting.value = true
        val result = repository.reportUser(userKey, 10, "")
        reportResult.value = SingleEvent(result)
        isReporting.value = false
    }
