/*
 * Declares the invoice actions a view can ask for: loading the bill list and saving a bill.
 */
package com.prinorex.jdistribution.ui.invoice.presenter

interface InvoicePresenter {

    fun getBillList();

    fun saveBill();
}
