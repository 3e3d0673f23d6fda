package com.prinorex.jdistribution.ui.wallet.entity;

/**
 * Named by the wallet presenters and syncs; no code reads or writes its fields.
 */
public class WithdrawParams {
}
