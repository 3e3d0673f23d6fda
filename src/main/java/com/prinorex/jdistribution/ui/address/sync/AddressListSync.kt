/*
 * Callbacks the address presenter drives; showToast, which the presenter also calls, comes from
 * BaseSync.
 */
package com.prinorex.jdistribution.ui.address.sync

import com.prinorex.jdistribution.ui.address.entity.Addr
import com.rennolio.commlib.base.BaseSync

interface AddressListSync: BaseSync{
    fun showAddrList(list: List<Addr>?)
    fun onDelSuccess()
    fun finishRefresh()
}
