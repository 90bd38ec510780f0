package com.android.ctg.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One album: its name and its pictures; passed between activities as the "item" extra.
 */
public class PictureListItem implements Serializable {

    private static final long serialVersionUID = -3052817104630958220L;

    String picName;
    /**
     * An ArrayList of Serializable pictures, so the album can travel as an extra.
     */
    ArrayList<PictureItem> picImgs;

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public ArrayList<PictureItem> getPicImgs() {
        return picImgs;
    }

    public void setPicImgs(ArrayList<PictureItem> picImgs) {
        this.picImgs = picImgs;
    }

}
