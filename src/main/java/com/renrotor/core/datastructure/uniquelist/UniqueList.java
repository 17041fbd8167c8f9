/*
 * Keeps an ArrayList free of repeats by refusing add(E) of an element equal to one already
 * present, using a linear contains() scan.
 */
package com.renrotor.core.datastructure.uniquelist;

import java.util.ArrayList;

/**
 * 不重复的列表: 已有的元素不再加入.
 *
 * @param <E> 元素类型
 */
public class UniqueList<E> extends ArrayList<E> {

    private static final long serialVersionUID = 3516718379316489744L;

    @Override
    public boolean add(final E element) {
        return !this.contains(element) && super.add(element);
    }
}
