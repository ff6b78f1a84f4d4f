/*
 * Carries the filter state of an order search: customer name, origin and destination province and
 * city, a loading time window, a sort field, selected goods, two Address objects, and a type fixed
 * at construction. String filters start as empty strings rather than null, and the object fields
 * start as empty instances, so every getter returns something usable until a setter stores null.
 * clean returns every filter to that starting state but keeps type, letting one instance be reused
 * across searches. The class and its nested Address implement Serializable.
 */
package com.jalrolin.diver.bean;

import com.jalrolin.diver.bean.GoodsListBean.ChildListBean;

import java.io.Serializable;

/**
 * --------------------------------------------------------------
 * 作用:订单管理搜索条件参数
 * 文件名:OrderSearchParam
 * --------------------------------------------------------------
 */
public class OrderSearchParam implements Serializable {
    /**
     * Values for the type passed to the constructor, running 1001 to 1005. type has no setter, so
     * an instance keeps the value it was built with.
     */
    public static final int WAIT_TAKE = 1001;
    public static final int SUBCRIB = 1002;
    public static final int IN_TRAN = 1003;
    public static final int COMPLETE = 1004;
    public static final int COMPLETE2 = 1005;

    private String custName = "";//客户名称
    private String originProvince = "";//起点(省)
    private String originCity = "";//起点(市)
    private String custProv = "";//终点(省)
    private String custCity = "";//终点(市)
    /**
     * The loading window is kept both as text and as long millisecond values, each with its own
     * setter. Nothing here keeps a pair in step, so a caller changing one must change the other;
     * clean sets both back to empty and 0.
     */
    private String loadStarttime = "";//装货开始时间
    private String loadEndtime = "";//装货结束时间
    private long loadStartMill = 0;//装货开始时间
    private long loadEndMill = 0;//装货结束时间
    private String sortMode = "";//排序字段
    private boolean isSearch = false;//是否为一次搜索

    /**
     * Created eagerly as empty beans so getGoods and getParentGoods return an object before
     * anything has been picked.
     */
    private ChildListBean goods = new ChildListBean();//货物
    private GoodsListBean parentGoods = new GoodsListBean();//货物

    private Address startAddress = new Address("","","");
    private Address endAddress = new Address("","","");

    private int type;

    public OrderSearchParam(int type) {
        this.type = type;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public int getType() {
        return type;
    }

    public long getLoadStartMill() {
        return loadStartMill;
    }

    public void setLoadStartMill(long loadStartMill) {
        this.loadStartMill = loadStartMill;
    }

    public long getLoadEndMill() {
        return loadEndMill;
    }

    public void setLoadEndMill(long loadEndMill) {
        this.loadEndMill = loadEndMill;
    }

    public Address getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(Address startAddress) {
        this.startAddress = startAddress;
    }

    public Address getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(Address endAddress) {
        this.endAddress = endAddress;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getOriginProvince() {
        return originProvince;
    }

    public void setOriginProvince(String originProvince) {
        this.originProvince = originProvince;
    }

    public String getOriginCity() {
        return originCity;
    }

    public void setOriginCity(String originCity) {
        this.originCity = originCity;
    }

    public String getCustProv() {
        return custProv;
    }

    public void setCustProv(String custProv) {
        this.custProv = custProv;
    }

    public String getCustCity() {
        return custCity;
    }

    public void setCustCity(String custCity) {
        this.custCity = custCity;
    }

    public String getLoadStarttime() {
        return loadStarttime;
    }

    public void setLoadStarttime(String loadStarttime) {
        this.loadStarttime = loadStarttime;
    }

    public String getLoadEndtime() {
        return loadEndtime;
    }

    public void setLoadEndtime(String loadEndtime) {
        this.loadEndtime = loadEndtime;
    }

    public String getSortMode() {
        return sortMode;
    }

    public void setSortMode(String sortMode) {
        this.sortMode = sortMode;
    }

    /**
     * Resets every filter except type. The goods beans are cleared in place through their setters,
     * so any other holder of the same ChildListBean or GoodsListBean sees its id and name emptied
     * too. The two addresses are instead replaced by fresh empty instances, so earlier references
     * to them keep their old values.
     */
    public void clean() {
        custName = "";//客户名称
        originProvince = "";//起点(省)
        originCity = "";//起点(市)
        custProv = "";//终点(省)
        custCity = "";//终点(市)
        loadStarttime = "";//装货开始时间
        loadEndtime = "";//装货结束时间
        loadStartMill = 0;//装货开始时间
        loadEndMill = 0;//装货结束时间
        sortMode = "";//排序字段
        parentGoods.setGoodsId("");
        parentGoods.setGoodsName("");
        goods.setGoodsId("");
        goods.setGoodsName("");
        startAddress = new Address("","","");
        endAddress = new Address("","","");
        isSearch = false;
    }



    /**
     * Province name, city name and code for one end of the route; the all-empty form is what the
     * field defaults and clean use.
     */
    public static class Address implements Serializable{
        private String proviceName;
        private String cityname;
        private String code;

        public Address(String proviceName, String cityname, String code) {
            this.proviceName = proviceName;
            this.cityname = cityname;
            this.code = code;
        }

        public String getProviceName() {
            return proviceName;
        }

        public void setProviceName(String proviceName) {
            this.proviceName = proviceName;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    public void setGoods(ChildListBean item) {
        // A null item is ignored, so goods keeps its previous value; setParentGoods has no such
        // check.
        if (item != null) {
            goods = item;
        }
    }

    public ChildListBean getGoods() {
        return goods;
    }

    public GoodsListBean getParentGoods() {
        return parentGoods;
    }

    public void setParentGoods(GoodsListBean parentGoods) {
        this.parentGoods = parentGoods;
    }
}
