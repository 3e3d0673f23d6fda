/*
 * Loads the account snapshot once in onCreate and writes the balance and the bank-card count into
 * two text views as the presenter reports them. On destroy it posts WALLETACTIVITY_FLAG through
 * ObserverTools, so observers registered under that name can update.
 */
package com.prinorex.jdistribution.ui.wallet

import android.os.Bundle
import android.widget.TextView

import com.prinorex.jdistribution.R
import com.prinorex.jdistribution.ui.wallet.imp.MyWalletPresenterImp
import com.prinorex.jdistribution.ui.wallet.sync.MyWalletSync
import com.rennolio.commlib.base.BaseActivity
import com.rennolio.commlib.utils.observer.ObserverTools

/**
 * 我的钱包: the account balance and the number of bank cards.
 */
class WalletActivity : BaseActivity(), BaseActivity.DetailCallBack, MyWalletSync {

    override fun onBack() {
        finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentViewForDetail(R.layout.activity_wallet, "我的钱包", this)
        MyWalletPresenterImp(this).snapshoot()
    }

    override fun showAccountMoney(money: String?) {
        // A null value shows as an empty text view.
        findViewById<TextView>(R.id.money_tv).text = money
    }

    override fun showMyCardCount(count: String?) {
        findViewById<TextView>(R.id.card_count_tv).text = count
    }

    // However the screen closes, the main screen refreshes its drawer figures.
    override fun onDestroy() {
        super.onDestroy()
        ObserverTools.getInstance().postNotification(WALLETACTIVITY_FLAG)
    }

    companion object {
        /**
         * The notification name; observers must use this same string to receive the post.
         */
        const val WALLETACTIVITY_FLAG = "WALLETACTIVITY_FLAG"
    }
}
