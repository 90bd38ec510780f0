/*
 * Plain Serializable holder for one picture, kept inside the list fields of the items passed
 * between activities.
 */
package com.android.ctg.bean;

import java.io.Serializable;

/**
 * One picture: its address, its size in pixels and its title.
 */
public class PictureItem implements Serializable {

    private static final long serialVersionUID = 4215537962319547011L;

    String imgUrl;
    /**
     * Width and height default to 0, so a picture whose size was never filled in reports 0 by 0.
     */
    int width;
    int height;
    String name;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
