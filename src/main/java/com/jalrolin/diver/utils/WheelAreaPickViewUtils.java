/*
 * Lets the user pick a province and a city from a two-level wheel picker and returns the choice
 * through PickCallBack. chooseArea shows the picker straight away when MyRegionData needs no init.
 * Otherwise it fetches the region list with the saved token, fills MyRegionData and then shows the
 * picker. The first column comes from getRankData1 and the second from getRankData2, which must
 * follow the same order as each province's child list.
 */
package com.jalrolin.diver.utils;

import android.app.Activity;
import android.view.View;

import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.SPUtils;
import com.bigkoo.pickerview.MyRegionBean;
import com.bigkoo.pickerview.MyRegionData;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.utils.PickViewStyleUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/*
areaData 的 code 参数为 String 类型，使用时需自行转换为 int。
 */

public class WheelAreaPickViewUtils {

    private static Gson gson = null;

    /**
     * When isNeedInit returns false, no request is made and the picker opens directly.
     */
    public static void chooseArea(Activity activity, PickCallBack pickCallBack) {
        if (MyRegionData.isNeedInit()) {
            getData(activity, pickCallBack);
        } else {
            showPick(activity, pickCallBack);
        }
    }

    private static void showPick(Activity activity, PickCallBack pickCallBack) {
        final List<MyRegionBean> rankData1 = MyRegionData.getRankData1(activity);
        final ArrayList<ArrayList<String>> rankData2 = MyRegionData.getRankData2(activity);
        // 实例化一个OptionsPickerView对象,注意传递的数据类型
        OptionsPickerView pvOptions = PickViewStyleUtil.setStyle(activity, new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The code comes from the province's child list while the name comes from
                // rankData2, so the two must share an order; for example, options (2, 1) take
                // child 1 of province 2 and rankData2[2][1].
                final int code = rankData1.get(options1).getChildList().get(options2).getCode();
                String province = rankData1.get(options1).getPickerViewText();
                String areaName = rankData2.get(options1).get(options2);
                // The third level is always the same fixed placeholder text, and the int code
                // becomes a string by concatenation.
                pickCallBack.areaData(province, areaName, "空", code + "");
            }
        })).build();
        pvOptions.setPicker(rankData1, rankData2);
        pvOptions.show();
    }

    private static void getData(Activity mContext, PickCallBack callBack) {// 获取地址请求
        String token = SPUtils.getToken(mContext);
        HttpMethods.getInstance().getAreaList(token, new CallBack<BaseResponse<List<MyRegionBean>>>() {
            @Override
            public void onNext(BaseResponse<List<MyRegionBean>> baseResponse) {
                LogUtils.e(WheelAreaPickViewUtils.class, "MyRegionBean:" + baseResponse.toString());
                // On a rejected response only the server message is toasted; the picker never
                // opens and the caller gets no callback.
                if (baseResponse.isOk()) {
                    MyRegionData.initRegionString(baseResponse.getData());
                    showPick(mContext, callBack);
                } else {
                    SmartToast.show(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                SmartToast.show(mContext.getResources().getString(R.string.utils_net_error));
            }
        });
    }

    /**
     * Builds one Gson on the first call and returns that same object afterwards.
     */
    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public interface PickCallBack {
        void areaData(String province, String cityName, String countryName, String code);
    }


}
