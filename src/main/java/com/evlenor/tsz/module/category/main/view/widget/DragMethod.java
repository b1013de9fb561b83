package com.evlenor.tsz.module.category.main.view.widget;

/**
 * 列表拖动排序和滑动删除的回调，由适配器实现
 */
public interface DragMethod {

    /**
     * 把fromPosition的项移到toPosition
     */
    void onMove(int fromPosition, int toPosition);

    /**
     * 删除position的项
     */
    void onSwiped(int position);
}
