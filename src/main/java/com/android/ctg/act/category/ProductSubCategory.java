/*
 * Plain holder of one sub-category name, read and set through a single getter and setter.
 */
package com.android.ctg.act.category;

/**
 * One sub-category of a product category.
 */
public class ProductSubCategory {

    String productCatName;

    public String getProductCatName() {
        return productCatName;
    }

    public void setProductCatName(String productCatName) {
        this.productCatName = productCatName;
    }

}
