package com.lanvilio.sdk.account;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.lanvilio.sdk.base.BaseManager;
import com.lanvilio.sdk.base.SDKCallbackImpl;
import com.lanvilio.sdk.base.account.YLAccount;
import com.lanvilio.sdk.base.utils.SDKUtil;

import java.util.List;

/**
 * The type YL account manager.
 */
public class YLAccountManager extends BaseManager {

    /**
     * Created lazily on first getInstance(); the static synchronized method holds the class lock,
     * so only one instance is ever built.
     */
    private static YLAccountManager sInstance = null;

    /**
     * Private so the single instance can only come from getInstance().
     */
    private YLAccountManager() {

    }

    /**
     * Get account manager instance.
     *
     * @return the account manager instance
     */
    public synchronized static YLAccountManager getInstance() {
        if (sInstance == null) {
            sInstance = new YLAccountManager();
        }
        return sInstance;
    }

    /**
     * Get the default account.
     *
     * @return null:failed YLAccount： default account
     */
    public YLAccount getDefaultAccount() {
        // Any exception, including one from the service lookup itself, is printed and turned into
        // a null return.
        try {
            return getService().getDefaultAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Set the default account used.
     *
     * @param ylAccount the account
     * @return false:failed true：success
     */
    public boolean setDefaultAccount(YLAccount ylAccount) {
        // Failure to reach the service reads the same as the service refusing: false.
        try {
            return getService().setDefaultAccount(ylAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Get all accounts.
     *
     * @return all accounts, or null on failure
     */
    public List<YLAccount> getAllAccounts() {
        // On failure this returns null, not an empty list, so callers must check for null.
        try {
            return getService().getAllAccounts();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Register account change listener.
     *
     * @param listener the listener for account state
     * @param handler  the handler which listener need to, can be nullable
     */
    public void registerAccountChangeListener(AccountChangeListener listener, @Nullable Handler handler) {
        // The handler goes into the executor as given, even when null. The listener stays in the
        // shared SDK callback registry until unregistered.
        SDKCallbackImpl.getInstance().registerSDKCallback(listener, new SDKUtil.HandlerExecutor(handler));
    }

    /**
     * Unregister account change listener.
     *
     * @param listener the listener for account state
     */
    public void unregisterAccountChangeListener(AccountChangeListener listener) {
        // Removes only this listener from the shared SDK callback registry.
        SDKCallbackImpl.getInstance().unregisterSDKCallback(listener);
    }

    /**
     * The type Account change listener.
     */
    public static abstract class AccountChangeListener {
        /**
         * Called when account change.
         *
         * @param catalog   callback action
         * @param ylAccount the account
         */
        public void onAccountChanged(int catalog, YLAccount ylAccount) {
        }
    }
}
