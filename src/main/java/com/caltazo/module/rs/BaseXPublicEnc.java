/*
 * Holds the result of one public-key encryption call: either a single cipher string or a list of
 * them, plus the sequence number and the sender's own encoded public key that the receiver needs
 * to rebuild the shared secret. EncryptUtils fills it, and the bridge module reads cipher,
 * cipherList, peerKey and seq back out into JSON.
 */
package com.caltazo.module.rs;

import java.util.ArrayList;
import java.util.List;

public class BaseXPublicEnc {

    private String cipher = ""; // 单个加密结果
    /**
     * Filled only by the list constructor; the other two constructors start it as an empty list.
     */
    private List<String> cipherList; // 批量加密结果列表
    private int seq;
    private String peerKey;

    public BaseXPublicEnc() {
        this.cipher = "";
        this.cipherList = new ArrayList<>();
    }

    public BaseXPublicEnc(String cipher, int seq, String peerKey) {
        this.cipher = cipher;
        this.cipherList = new ArrayList<>();
        this.seq = seq;
        this.peerKey = peerKey;
    }

    public BaseXPublicEnc(List<String> cipherList, int seq, String peerKey) {
        this.cipher = "";
        this.cipherList = cipherList;
        this.seq = seq;
        this.peerKey = peerKey;
    }

    public String getCipher() {
        return cipher;
    }

    public void setCipher(String cipher) {
        this.cipher = cipher;
    }

    public List<String> getCipherList() {
        return cipherList;
    }

    public void setCipherList(List<String> cipherList) {
        this.cipherList = cipherList;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getPeerKey() {
        return peerKey;
    }

    public void setPeerKey(String peerKey) {
        this.peerKey = peerKey;
    }

    @Override
    public String toString() {
        return "BaseXPublicEnc{" +
                "cipher='" + cipher + '\'' +
                ", cipherList=" + cipherList +
                ", seq=" + seq +
                ", peerKey='" + peerKey + '\'' +
                '}';
    }
}
