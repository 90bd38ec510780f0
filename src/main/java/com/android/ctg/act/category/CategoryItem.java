package com.android.ctg.act.category;

/**
 * One category of the side list; its name is also the type filter.
 */
public class CategoryItem {

    /**
     * The name shown in the list is also the value the type filter matches.
     */
    String catName;

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

}
