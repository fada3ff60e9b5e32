/*
 * Clerk list callbacks: the list arrives as one BookkeeperBean, and deletion reports success
 * without data.
 */
package com.torberel.cashier.mvp.view.manager;

import com.torberel.cashier.mvp.IView;
import com.torberel.cashier.mvp.model.manager.order.BookkeeperBean;

public interface BookkeeperView extends IView {
    //展示店员列表
    void showBookkeeperList(BookkeeperBean bookkeeperBean);

    //删除成功
    void delSuccess();
}
