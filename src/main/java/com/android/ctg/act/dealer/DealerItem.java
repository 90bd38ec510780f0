/*
 * Holds a dealer's address, introduction, name, phone, user and picture list behind getters and
 * setters. Each field is a String or an ArrayList of Serializable PictureItem, so the object can
 * be put into an Intent as one value.
 */
package com.android.ctg.act.dealer;

import com.android.ctg.bean.PictureItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One dealer with its contact details and pictures; passed between activities as the "item" extra.
 */
public class DealerItem implements Serializable {

    /**
     * A fixed value, so the serialized form does not rely on the one the compiler would compute
     * from the class.
     */
    private static final long serialVersionUID = 7106032398217764523L;

    String address;
    /**
     * A list of PictureItem objects, each with its own address and size.
     */
    ArrayList<PictureItem> imgUrl;
    String introduce;
    String name;
    String phone;
    String user;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public ArrayList<PictureItem> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(ArrayList<PictureItem> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

}
