/*
 * Declares InvoiceListAdapter with one inner, non-static view holder whose constructor only passes
 * its item view to BaseViewHolder.
 */
package com.prinorex.jdistribution.ui.invoice.adapter;

import android.view.View;

import com.rennolio.commlib.utils.BaseViewHolder;

public class InvoiceListAdapter {

    class InvoiceViewHolder extends BaseViewHolder {

        public InvoiceViewHolder(View itemView) {
            super(itemView);
        }
    }

}
