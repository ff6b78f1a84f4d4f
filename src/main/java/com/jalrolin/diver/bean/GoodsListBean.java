/*
 * Holds a category and its list of child goods. Both levels return goodsName from toString(), so a
 * picker that shows the objects lists their names.
 */
package com.jalrolin.diver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A goods category with its goods (owner/getGoodsList). The picker shows toString(), the name.
 */
public class GoodsListBean implements Serializable {
    private String goodsId;
    private String goodsName;
    /**
     * Has no setter, unlike the id and the name.
     */
    private List<ChildListBean> childList;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public List<ChildListBean> getChildList() {
        return childList;
    }

    @Override
    public String toString() {
        return goodsName;
    }

    /**
     * One item within a category, with the same id and name pair as the category itself.
     */
    public static class ChildListBean implements Serializable {
        private String goodsId;
        private String goodsName;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        @Override
        public String toString() {
            // Gives null while goodsName is unset.
            return goodsName;
        }
    }
}
