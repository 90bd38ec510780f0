/*
 * Carries one product's title, price, type, time, content and picture list through getters and
 * setters. Being Serializable and holding only Strings and an ArrayList of PictureItem, it can be
 * put whole into an Intent.
 */
package com.android.ctg.act.product;

import com.android.ctg.bean.PictureItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One product; passed to the detail screen as the "item" extra.
 */
public class ProductItem implements Serializable {

    private static final long serialVersionUID = 2950741185562270436L;

    String productTitle;
    /**
     * The price is kept as text, unlike GoodsItem's int price, so any sum or comparison has to
     * parse it first.
     */
    String productPrice;
    String productType;
    /**
     * A list of PictureItem objects; it is null until set.
     */
    ArrayList<PictureItem> productPicture;
    /**
     * Stored as text, as delivered; nothing here converts it.
     */
    String productTime;
    String productContent;

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public ArrayList<PictureItem> getProductPicture() {
        return productPicture;
    }

    public void setProductPicture(ArrayList<PictureItem> productPicture) {
        this.productPicture = productPicture;
    }

    public String getProductTime() {
        return productTime;
    }

    public void setProductTime(String productTime) {
        this.productTime = productTime;
    }

    public String getProductContent() {
        return productContent;
    }

    public void setProductContent(String productContent) {
        this.productContent = productContent;
    }

}
