/*
 * Finds a child view by id and caches it in a SparseArray kept as the parent's tag, so repeated
 * lookups on the same parent skip findViewById; when the tag already holds some other object, it
 * searches every time and leaves that tag alone.
 */
package com.sellavan.stock.util.common;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    // 在parent的tag中缓存找到的子View
    @SuppressWarnings("unchecked")
    public static <T extends View> T init(View parent, int id) {
        Object tag = parent.getTag();
        if (tag != null && !(tag instanceof SparseArray)) {
            // tag已被别处使用，不缓存
            return (T) parent.findViewById(id);
        }
        SparseArray<View> views = (SparseArray<View>) tag;
        if (views == null) {
            views = new SparseArray<View>();
            parent.setTag(views);
        }
        View child = views.get(id);
        if (child == null) {
            child = parent.findViewById(id);
            views.put(id, child);
        }
        return (T) child;
    }
}
