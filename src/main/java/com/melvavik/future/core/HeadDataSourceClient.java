/*
 * Gives every IDataSourceClient callback an empty body, so subclasses override only what they
 * need; getContentRecordClass answers null.
 */
package com.melvavik.future.core;

import com.melvavik.core.datasource.IDataSourceClient;

/*
    在IDataSourceClient中添加默认实现。默认没有头模型。
 */
public abstract class HeadDataSourceClient<T> extends IDataSourceClient<T> {

    @Override
    public void onChanged(long totalItemCount) {

    }

    @Override
    public void onPage(T model) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public Class getContentRecordClass() {
        return null;
    }

}
