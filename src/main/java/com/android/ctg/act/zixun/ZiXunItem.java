/*
 * Serializable holder for one news item, with a title, time text, content, a type string and a
 * picture list, each reachable through a getter and a setter.
 */
package com.android.ctg.act.zixun;

import com.android.ctg.bean.PictureItem;

import java.io.Serializable;
import java.util.ArrayList;

public class ZiXunItem implements Serializable {

    /**
     * The fixed version id keeps serialized items, such as the item extra that the detail screen
     * reads, readable after this class is rebuilt.
     */
    private static final long serialVersionUID = -8868235994628182583L;

    /**
     * The fields are package-private, so ZiXunDetailAct in the same package reads ziXunContent
     * directly.
     */
    String ziXunTitle;
    String ziXunTime;
    String ziXunContent;
    String zixunType;
    /**
     * May be null or empty; the detail screen checks both cases and uses only the first entry.
     */
    ArrayList<PictureItem> zixunPicture;

    public String getZiXunTitle() {
        return ziXunTitle;
    }

    public void setZiXunTitle(String ziXunTitle) {
        this.ziXunTitle = ziXunTitle;
    }

    public String getZiXunTime() {
        return ziXunTime;
    }

    public void setZiXunTime(String ziXunTime) {
        this.ziXunTime = ziXunTime;
    }

    public String getZiXunContent() {
        return ziXunContent;
    }

    public void setZiXunContent(String ziXunContent) {
        this.ziXunContent = ziXunContent;
    }

    public String getZixunType() {
        return zixunType;
    }

    public void setZixunType(String zixunType) {
        this.zixunType = zixunType;
    }

    public ArrayList<PictureItem> getZixunPicture() {
        return zixunPicture;
    }

    public void setZixunPicture(ArrayList<PictureItem> zixunPicture) {
        this.zixunPicture = zixunPicture;
    }

}
