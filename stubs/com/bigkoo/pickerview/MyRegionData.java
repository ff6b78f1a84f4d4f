// Stand-in for the PickerView fork's MyRegionData: the region tree once loaded, and the city names per province.
package com.bigkoo.pickerview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MyRegionData {
    private static List<MyRegionBean> regions;

    public static boolean isNeedInit() {
        return regions == null;
    }

    public static void initRegionString(List<MyRegionBean> list) {
        regions = list;
    }

    /** The provinces. */
    public static List<MyRegionBean> getRankData1(Context context) {
        return regions;
    }

    /** For each province, its cities' names, in getChildList() order. */
    public static ArrayList<ArrayList<String>> getRankData2(Context context) {
        ArrayList<ArrayList<String>> names = new ArrayList<>();
        for (MyRegionBean province : regions) {
            ArrayList<String> cities = new ArrayList<>();
            if (province.getChildList() != null) {
                for (MyRegionBean city : province.getChildList()) cities.add(city.getPickerViewText());
            }
            names.add(cities);
        }
        return names;
    }
}
