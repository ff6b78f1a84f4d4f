package com.jalrolin.diver.bean.content;

/**
 * 分页请求数
 */
public interface Page {
    /**
     * Rows per page request; PageSize200 holds 10, the same as PageSize10.
     */
    int PageSize15 = 15;//15个数据
    int PageSize200 = 10;//10个数据
    int PageSize10 = 10;//10个数据
}
