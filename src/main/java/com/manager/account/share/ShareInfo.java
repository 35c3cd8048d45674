/*
 * Holds the outcome of one share operation: whether it succeeded, which ShareManager.OPERATING
 * produced it, the returned text, and on failure a ShareManager.HTTP_ERROR. The first constructor
 * takes the success flag directly and leaves httpError null. The second always marks failure and
 * stores its message in resultJson in place of data, so resultJson's meaning depends on isSuccess.
 */
package com.manager.account.share;

/**
 * 包含分享结果
 */
public class ShareInfo {
    private boolean success;       // 是否成功
    /**
     * success == false 时错误的类型
     */
    private ShareManager.HTTP_ERROR httpError;
    /**
     * 相应操作 见ShareManager 里的OPERATING
     */
    private ShareManager.OPERATING operating;

    /**
     * 分享相关信息
     */
    private String resultJson;

    // 事件邀请方式：邀请人拒绝被邀请
    public static final int SHARE_REJECT = 2;
    // 事件邀请方式：被邀请人接收分享
    public static final int SHARE_ACCEPT = 1;
    // 事件邀请方式：被邀请人尚未接收分享
    public static final int SHARE_NOT_YET_ACCEPT = 0;



    public ShareInfo(boolean success, String data, ShareManager.OPERATING operating) {
        this.success = success;
        this.operating = operating;
        this.resultJson = data;
    }

    public ShareInfo(ShareManager.HTTP_ERROR httpError, String msg, ShareManager.OPERATING operating) {
        this.success = false;
        this.httpError = httpError;
        this.operating = operating;
        this.resultJson = msg;
    }

    public ShareManager.HTTP_ERROR getHttpError() {
        return httpError;
    }

    public ShareManager.OPERATING getOperating() {
        return operating;
    }

    public String getResultJson() {
        return resultJson;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * The setters let every field change after construction, so a false isSuccess can come with a
     * null httpError when the object was built through the first constructor.
     */
    public void setHttpError(ShareManager.HTTP_ERROR httpError) {
        this.httpError = httpError;
    }

    public void setOperating(ShareManager.OPERATING operating) {
        this.operating = operating;
    }

    public void setResultJson(String resultJson) {
        this.resultJson = resultJson;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
