/*
 * Plain getter-and-setter holder for one cart row, in the form DataBaseEx.queryGoods returns it in
 * CartAct.
 */
package com.android.ctg.bean;

/**
 * One row of the cart: the goods' name, whole-number price, count and picture address.
 */
public class GoodsItem {

    int id;
    String name;
    /**
     * An int with no fraction; CartAct multiplies it by count and sums the results into the
     * whole-number total it shows.
     */
    int price;
    int count;
    String picture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

}
