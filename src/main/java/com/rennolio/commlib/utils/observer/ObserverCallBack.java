/*
 * Receives a notification as an action string plus an untyped payload.
 */
package com.rennolio.commlib.utils.observer;

public interface ObserverCallBack {
    void onCall(String action ,Object obj);
}
