/*
 * Holds one product category as an id, a CategoryItem and a list of ProductSubCategory children,
 * set and read through plain accessors that neither check nor copy their values.
 */
package com.android.ctg.act.category;

import java.util.ArrayList;

public class ProductCategoryItem {
	
	String categoryId;
	CategoryItem categoryItem;
	/**
	 * Null until setChildCategory is called.
	 */
	ArrayList<ProductSubCategory> childCategory;
	
	public String getCategoryId() {
		return categoryId;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}
	public CategoryItem getCategoryItem() {
		return categoryItem;
	}
	public void setCategoryItem(CategoryItem categoryItem) {
		this.categoryItem = categoryItem;
	}
	public ArrayList<ProductSubCategory> getChildCategory() {
		return childCategory;
	}
	public void setChildCategory(ArrayList<ProductSubCategory> childCategory) {
		this.childCategory = childCategory;
	}
}
