/*
 * Declares the invoice view's callback type, which adds nothing to BaseSync.
 */
package com.prinorex.jdistribution.ui.invoice.sync

import com.rennolio.commlib.base.BaseSync

interface InvoiceSync : BaseSync {
}
