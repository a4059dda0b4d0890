package com.melvavik.future.core;

//
//   设置recyclerView 的delete功能成为可撤销的（可之行，可恢复）
//
public interface IRemovableItemsAdapter {
    // ◆ 是否可撤销
    boolean isUndoOn();
    // ◆ 待删除项目放入待删除状态
    void pendingRemoval(int position);
    // ◆ 真正执行删除的地方
    void remove(int position);
    // ◆ 判断是否处于待删除状态
    boolean isPendingRemoval(int position);

}
