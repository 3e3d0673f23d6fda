package com.prinorex.jdistribution;

import com.prinorex.jdistribution.app.BaseApplication;
import com.rennolio.commlib.config.APIPublic;
import com.tencent.mmkv.MMKV;

import standin.server.StandinServer;

/**
 * The app as the tests and the start command run it: the server stand-in is started first and its URL is written
 * under the MMKV keys that APIPublic reads when it loads; then BaseApplication starts whole.
 */
public class LocalServerApp extends BaseApplication {
    @Override
    public void onCreate() {
        String url = StandinServer.start();
        MMKV.initialize(this);
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.putString(APIPublic.REMOTE_URL_FLAG, url);
        mmkv.putString(APIPublic.REMOTE_URL_FILE_FLAG, url);
        mmkv.putString(APIPublic.REMOTE_URL_FILE_UP_FLAG, url);
        super.onCreate();
    }
}
