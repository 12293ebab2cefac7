/*
 * Holds one image resource id for a menu row; it cannot change after construction.
 */
package com.dalvaren.imeicheckerfreeimei.imeifinderdeviceinfo;

public class Item {

    private int image;

    public Item(int image){
        this.image = image;
    }

    public int getImage() {
        return image;
    }
}
