package com.jalrolin.diver.base;

/**
 * MainActivity exposes itself through this while alive. The static reference is null otherwise.
 */
public interface IMainActivity {
    /**
     * 切换 中间部分页面
     * @param which 第几个页面
     */
    void changeMainPager(int which);

    /**
     * 切换订单页面
     * @param which 第几个页面
     */
    void changeOrderPager(int which);
}
