// Stand-in for the PickerView fork's MyRegionBean: a region (province or city) from common/getAreaList,
// JSON {"code":int,"name":"...","childList":[...]}.
package com.bigkoo.pickerview;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class MyRegionBean implements IPickerViewData {
    private int code;
    private String name;
    private List<MyRegionBean> childList;

    public int getCode() { return code; }

    public List<MyRegionBean> getChildList() { return childList; }

    @Override
    public String getPickerViewText() { return name; }
}
