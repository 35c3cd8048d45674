/*
 * Plain holder for five storage figures, total plus video and image totals and free space, as
 * doubles defaulting to 0. Nothing here computes or checks them, so any unit or consistency comes
 * from whoever fills them.
 */
package com.caltazo.module;

public class RNStorageProps {


    private double videoTotalStorage = 0;
    private double totalStorage = 0;

    private double imgFreeStorage = 0;
    private double videoFreeStorage = 0;
    private double imgTotalStorage = 0;

    public RNStorageProps() {}
    /**
     * Parameter order is video total, total, image free, video free, image total, which differs
     * from the field order; callers must match it.
     */
    public RNStorageProps(double videoTotal, double totalStorage, double imgFreeStorage, double videoFreeStorage, double imgTotalStorage) {
        this.videoTotalStorage = videoTotal;
        this.totalStorage = totalStorage;
        this.imgFreeStorage = imgFreeStorage;
        this.videoFreeStorage = videoFreeStorage;
        this.imgTotalStorage = imgTotalStorage;
    }

    public double getVideoTotalStorage() {
        return videoTotalStorage;
    }

    /**
     * The setter stores its argument unchanged.
     */
    public void setVideoTotalStorage(double videoTotal) {
        this.videoTotalStorage = videoTotal;
    }

    public double getTotalStorage() {
        return totalStorage;
    }

    public void setTotalStorage(double totalStorage) {
        this.totalStorage = totalStorage;
    }

    public double getImgFreeStorage() {
        return imgFreeStorage;
    }

    public void setImgFreeStorage(double imgFreeStorage) {
        this.imgFreeStorage = imgFreeStorage;
    }

    public double getVideoFreeStorage() {
        return videoFreeStorage;
    }

    public void setVideoFreeStorage(double videoFreeStorage) {
        this.videoFreeStorage = videoFreeStorage;
    }

    public double getImgTotalStorage() {
        return imgTotalStorage;
    }

    public void setImgTotalStorage(double imgTotalStorage) {
        this.imgTotalStorage = imgTotalStorage;
    }
}
