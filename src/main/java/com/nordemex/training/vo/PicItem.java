/*
 * Picture entry compared by imageId, falling back to identity for other objects. hashCode folds
 * the 64-bit id into 32 bits the same way Long.hashCode does, so equal ids always give equal
 * hashes.
 */
package com.nordemex.training.vo;

import java.io.Serializable;

public class PicItem  implements Serializable {
    public long imageId;
    public String imgPath;
    public int orientation;
    public int sort;
    public boolean isChecked; // tracking checked picture

    @Override
    public boolean equals(Object o) {
        if(o instanceof PicItem && ((PicItem)o).imageId == imageId){
            return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return (int) (imageId ^ (imageId >>> 32));
    }
}
