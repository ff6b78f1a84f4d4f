/*
 * Declares five methods a group list provides: data setup, view setup, binding, unbinding and
 * refresh.
 */
package com.jalrolin.diver.home.imGroup;

public interface IGroupList {
    void initDate();

    void initView();

    void bind();
    void unBind();
    void refresh();

}
