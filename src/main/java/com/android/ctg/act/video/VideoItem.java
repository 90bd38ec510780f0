/*
 * Plain holder of a video's title, thumbnail address and video address with getters and setters;
 * unlike the items passed as extras, it does not implement Serializable.
 */
package com.android.ctg.act.video;

/**
 * One video: its title, thumbnail address and video address.
 */
public class VideoItem {

    String title;
    String imgUrl;
    String videoUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

}
