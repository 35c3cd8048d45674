/*
 * Routes account and device-list calls to one of two backends: XMAccountManager when DevDataCenter
 * reports account login, or LocalAccountManager otherwise. getInstance picks the current backend
 * when there is none, or when the current one no longer reports isInit. Each login method
 * uninitializes the other recorded backend, starts its own login and makes itself current. Device
 * changes, logout and sort settings throw when no backend is current. Queries return 0, null or an
 * empty list instead. Device-state refreshes and token requests fall back to the local backend.
 */
package com.manager.account;

import com.manager.base.BaseManager;
import com.manager.db.DevDataCenter;
import com.manager.db.XMDevInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: 账号管理模块
 */
public class AccountManager extends BaseManager implements AccountInterface {
    private static AccountManager instance = null;
    /**
     * Backend that every delegated call goes to. It is null until getInstance adopts a backend
     * that is already initialized, a login method sets one, or a state or token call falls back to
     * local.
     */
    private BaseAccountManager curAccountManager;
    /**
     * Kept so that a later login of the other kind, or unInit, can uninitialize this backend.
     */
    private XMAccountManager xmAccountManager;
    private LocalAccountManager localAccountManager;

    /**
     * Only flags this facade as initialized and does not touch either backend.
     */
    @Override
    public boolean init() {
        isInit = true;
        return true;
    }

    private AccountManager() {

    }

    public static AccountManager getInstance(){
        if (instance == null) {
            // Locks and checks again so that callers racing on first use end up sharing one
            // instance.
            synchronized (BaseAccountManager.class) {
                if (instance == null) {
                    instance = new AccountManager();
                }
            }
        }

        // Runs on every call, not only the first one. A backend whose isInit is false is dropped
        // so that the block below chooses again.
        BaseAccountManager manager = instance.curAccountManager;
        if (manager != null && !manager.isInit()) {
            instance.curAccountManager = null;
        }

        // A backend is adopted only if it is already initialized. Otherwise curAccountManager
        // stays null, and the calls that need a backend will throw until a login method runs.
        if (instance.curAccountManager == null) {
            if (DevDataCenter.getInstance().isLoginByAccount()) {
                XMAccountManager xmAccountManager = XMAccountManager.getInstance();
                if (xmAccountManager.isInit()) {
                    instance.xmAccountManager = xmAccountManager;
                    instance.curAccountManager = xmAccountManager;
                }
            } else {
                LocalAccountManager localAccountManager = LocalAccountManager.getInstance();
                if (localAccountManager.isInit()) {
                    instance.localAccountManager = localAccountManager;
                    instance.curAccountManager = localAccountManager;
                }
            }
        }

        return instance;
    }

    /**
     * Switches to local mode. It uninitializes the account backend if one was recorded, then calls
     * login for devID with the listener and makes the local backend current before returning it.
     */
    public LocalAccountManager localLogin(String devID, BaseAccountManager.OnAccountManagerListener onAccountManagerListener) {
        init();
        if (xmAccountManager != null) {
            xmAccountManager.unInit();
        }
        localAccountManager = LocalAccountManager.getInstance();
        localAccountManager.login(devID, onAccountManagerListener);
        curAccountManager = localAccountManager;
        return localAccountManager;
    }

    /**
     * Same switch toward the account backend: the local backend is uninitialized first, then
     * username/password login starts and the account backend becomes current.
     */
    public XMAccountManager xmLogin(String username, String password, int loginType, BaseAccountManager.OnAccountManagerListener onAccountManagerListener) {
        init();
        if (localAccountManager != null) {
            localAccountManager.unInit();
        }
        xmAccountManager = XMAccountManager.getInstance();
        xmAccountManager.login(username, password, loginType, onAccountManagerListener);

        curAccountManager = xmAccountManager;
        return xmAccountManager;
    }

    /**
     * Same switch as xmLogin, except that the login uses a phone number and verification code.
     */
    public XMAccountManager xmLoginByCode(String phone, String code, int veriifyCodeType, BaseAccountManager.OnAccountManagerListener onAccountManagerListener) {
        init();
        if (localAccountManager != null) {
            localAccountManager.unInit();
        }
        xmAccountManager = XMAccountManager.getInstance();
        xmAccountManager.loginByCode(phone, code, veriifyCodeType, onAccountManagerListener);
        curAccountManager = xmAccountManager;
        return xmAccountManager;
    }

    /**
     * Same switch as xmLogin, except that the login uses a union id, a code and an expiry time.
     */
    public XMAccountManager xmLoginByUnionId(String unionId, String code, int expiretime, BaseAccountManager.OnAccountManagerListener onAccountManagerListener) {
        init();
        if (localAccountManager != null) {
            localAccountManager.unInit();
        }
        xmAccountManager = XMAccountManager.getInstance();
        xmAccountManager.loginByUnionId(unionId, code, expiretime, onAccountManagerListener);
        curAccountManager = xmAccountManager;
        return xmAccountManager;
    }

    /**
     * Even just requesting a login code uninitializes the local backend and makes the account
     * backend current.
     */
    public XMAccountManager getCodeForAccountLogin(String phone, BaseAccountManager.OnAccountManagerListener onAccountManagerListener) {
        init();
        if (localAccountManager != null) {
            localAccountManager.unInit();
        }
        xmAccountManager = XMAccountManager.getInstance();
        xmAccountManager.sendCodeForAccountLogin(phone, onAccountManagerListener);
        curAccountManager = xmAccountManager;
        return xmAccountManager;
    }

    /**
     * Throws a RuntimeException when no backend is current. The query methods further down return
     * defaults in that case instead.
     */
    @Override
    public void addDev(XMDevInfo XMDevInfo, BaseAccountManager.OnAccountManagerListener onAccountManagerListener) {
        if (curAccountManager == null) {
            throw new RuntimeException("Please initialize XMAccountManager or LocalAccountManager");
        }
        curAccountManager.addDev(XMDevInfo, onAccountManagerListener);
    }

    /**
     * Same as the other addDev, but also passes isNeetToken through to the backend.
     */
    @Override
    public void addDev(XMDevInfo XMDevInfo, boolean isNeetToken, BaseAccountManager.OnAccountManagerListener onAccountManagerListener) {
        if (curAccountManager == null) {
            throw new RuntimeException("Please initialize XMAccountManager or LocalAccountManager");
        }
        curAccountManager.addDev(XMDevInfo, isNeetToken, onAccountManagerListener);

    }

    @Override
    public void deleteDev(String devId, BaseAccountManager.OnAccountManagerListener onAccountManagerListener) {
        if (curAccountManager == null) {
            throw new RuntimeException("Please initialize XMAccountManager or LocalAccountManager");
        }
        curAccountManager.deleteDev(devId, onAccountManagerListener);
    }

    @Override
    public void modifyDevName(String devId, String devName, BaseAccountManager.OnAccountManagerListener onAccountManagerListener) {
        if (curAccountManager == null) {
            throw new RuntimeException("Please initialize XMAccountManager or LocalAccountManager");
        }
        curAccountManager.modifyDevName(devId, devName, onAccountManagerListener);
    }

    /**
     * Returns null when no backend is current.
     */
    @Override
    public XMDevInfo getDevInfo(String devId) {
        if (curAccountManager != null) {
            return curAccountManager.getDevInfo(devId);
        }
        return null;
    }

    /**
     * Returns a new empty list when no backend is current, so callers can iterate it without a
     * null check.
     */
    @Override
    public List<String> getDevList() {
        if (curAccountManager != null) {
            return curAccountManager.getDevList();
        }
        return new ArrayList<String>();
    }

    @Override
    public void updateAllDevStateFromServer(List<String> devIdList, BaseAccountManager.OnDevStateListener onDevStateListener) {
        // If no backend is current, a LocalAccountManager is initialized and kept as current, so
        // later calls also go to the local backend until a login method or getInstance changes it.
        if (curAccountManager != null) {
            curAccountManager.updateAllDevStateFromServer(devIdList, onDevStateListener);
        } else {
            curAccountManager = LocalAccountManager.getInstance();
            curAccountManager.init();
            curAccountManager.updateAllDevStateFromServer(devIdList, onDevStateListener);
        }
    }

    @Override
    public void updateDevStateFromServer(BaseAccountManager.OnDevStateListener onDevStateListener, String devID) {
        if (curAccountManager != null) {
            curAccountManager.updateDevStateFromServer(onDevStateListener, devID);
        } else {
            curAccountManager = LocalAccountManager.getInstance();
            curAccountManager.init();
            curAccountManager.updateDevStateFromServer(onDevStateListener, devID);
        }
    }

    /**
     * Returns 0 when no backend is current.
     */
    @Override
    public int getDevState(String devId) {
        if (curAccountManager != null) {
            return curAccountManager.getDevState(devId);
        }
        return 0;
    }

    /**
     * Returns 0 when no backend is current, the same as a backend reporting no devices online.
     */
    @Override
    public int getOnlineDevCount() {
        if (curAccountManager != null) {
            return curAccountManager.getOnlineDevCount();
        }
        return 0;
    }

    /**
     * Does nothing when no backend is current.
     */
    @Override
    public void removeDevStateListener(BaseAccountManager.OnDevStateListener onDevStateListener) {
        if (curAccountManager != null) {
            curAccountManager.removeDevStateListener(onDevStateListener);
        }
    }

    /**
     * Never throws for a missing backend; it falls back to the local one as the state updates do.
     * The boolean result comes from the backend.
     */
    @Override
    public boolean getDeviceLoginTokenFromServer(BaseAccountManager.OnDevTokenListener onDevInfoListener, String... devID) {
        if (curAccountManager == null) {
            curAccountManager = LocalAccountManager.getInstance();
            curAccountManager.init();
        }
        return curAccountManager.getDeviceLoginTokenFromServer(onDevInfoListener, devID);
    }

    /**
     * Leaves curAccountManager set after delegating, so the same backend keeps serving calls
     * unless its isInit turns false.
     */
    @Override
    public void logout() {
        if (curAccountManager == null) {
            throw new RuntimeException("Please initialize XMAccountManager or LocalAccountManager");
        }
        curAccountManager.logout();
    }

    /**
     * These sort settings go only to the current backend, so a later switch of backend does not
     * carry them over.
     */
    @Override
    public void setIsSortByDevState(boolean isSortByDevState) {
        if (curAccountManager == null) {
            throw new RuntimeException("Please initialize XMAccountManager or LocalAccountManager");
        }
        curAccountManager.setIsSortByDevState(isSortByDevState);
    }

    @Override
    public void setIsSortByLocalDevList(boolean isSortByLocalDevList) {
        if (curAccountManager == null) {
            throw new RuntimeException("Please initialize XMAccountManager or LocalAccountManager");
        }
        curAccountManager.setIsSortByLocalDevList(isSortByLocalDevList);
    }

    /**
     * Throws when no backend is current, like the other sort settings.
     */
    @Override
    public void setLocalSortDevList(List<String> localSortDevList) {
        if (curAccountManager == null) {
            throw new RuntimeException("Please initialize XMAccountManager or LocalAccountManager");
        }
        curAccountManager.setLocalSortDevList(localSortDevList);
    }

    @Override
    public void sortDevList(List<String> choiceDevIdList) {
        if (curAccountManager == null) {
            throw new RuntimeException("Please initialize XMAccountManager or LocalAccountManager");
        }
        curAccountManager.sortDevList(choiceDevIdList);
    }

    /**
     * Uninitializes both recorded backends but does not clear curAccountManager. The next
     * getInstance drops it once its isInit reports false.
     */
    @Override
    public void unInit() {
        if (xmAccountManager != null) {
            xmAccountManager.unInit();
        }
        if (localAccountManager != null) {
            localAccountManager.unInit();
        }
        isInit = false;
    }

    public BaseAccountManager getCurAccountManager() {
        return curAccountManager;
    }

    /**
     * Read from DevDataCenter, not from the current backend, so this works even when no backend is
     * current.
     */
    public int getLoginType() {
        return DevDataCenter.getInstance().getLoginType();
    }
}
