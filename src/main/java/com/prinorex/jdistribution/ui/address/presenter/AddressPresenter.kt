/*
 * Presenter contract: load the frequent-address list, or delete one entry by its fodId.
 */
package com.prinorex.jdistribution.ui.address.presenter

interface AddressPresenter{
    fun loadAddrList()
    fun deleteOftenAddr(fodId:String)
}
