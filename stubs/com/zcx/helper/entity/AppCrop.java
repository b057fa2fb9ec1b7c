// Stand-in for the unavailable com.zcx.helper library: whether a picked or taken photo is cropped
// before it is handed on.
package com.zcx.helper.entity;

public class AppCrop {

    private boolean crop;

    public AppCrop setCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public boolean isCrop() {
        return crop;
    }
}
