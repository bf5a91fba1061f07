/*
 * Singleton that switches NFC on or off and reads its state through the service. If the call
 * throws, setNFCEnable does nothing and isNFCEnabled returns false.
 */
package com.lanvilio.sdk.nfc;

import com.lanvilio.sdk.base.BaseManager;

public class YLNFCManager extends BaseManager {
    private YLNFCManager() {

    }

    public void setNFCEnable(boolean enable) {
        try {
            getService().setNFCEnable(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNFCEnabled() {
        try {
            return getService().isNFCEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Lazy holder: the instance is created on the first getInstance call.
     */
    private static final class SingleInstanceHolder {
        static final YLNFCManager INSTANCE = new YLNFCManager();
    }

    public static YLNFCManager getInstance() {
        return SingleInstanceHolder.INSTANCE;
    }
}
