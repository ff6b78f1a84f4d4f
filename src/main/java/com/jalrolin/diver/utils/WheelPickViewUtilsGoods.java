/*
 * Loads a two-level goods list from the server and lets the user pick a goods item and one of its
 * child types from a wheel picker. The constructor starts the request at once. On success,
 * initData splits the response into parent and child lists, initPicker builds the picker on them,
 * and isInit is set. showPicker shows the picker when it exists and otherwise starts another
 * request. A call that comes before the response therefore shows nothing, and the caller must call
 * showPicker again after loading.
 */
package com.jalrolin.diver.utils;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.GoodsListBean;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.toast.SmartShowUtils;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.UserInfoTools;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.utils.PickViewStyleUtil;
import com.vondear.rxtool.RxAppTool;

import java.util.ArrayList;
import java.util.List;

public class WheelPickViewUtilsGoods {

    private OptionsPickerView pickerView;
    private Activity mContext;
    private PickCallBack callBack;
    private List<GoodsListBean> parentList;
    private List<List<GoodsListBean.ChildListBean>> childList;

    private boolean isInit = false;

    public WheelPickViewUtilsGoods(Activity context, PickCallBack callBack) {
        this.mContext = context;
        this.callBack = callBack;
        chooseArea();
    }

    private void chooseArea() {
        getData();
    }

    private void initPicker() {
        OptionsPickerView.Builder pvOptionsBuilder = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                GoodsListBean listBean = parentList.get(options1);
                // childList[options1] is the child list of parentList[options1]. With parents A (3
                // children) and B (2 children), selecting (1, 1) returns B and B's second child.
                GoodsListBean.ChildListBean childListBean = childList.get(options1).get(options2);
                callBack.goodsData(listBean, childListBean);
            }
        });
        pvOptionsBuilder = PickViewStyleUtil.setStyle(mContext, pvOptionsBuilder);
        pickerView = pvOptionsBuilder.build();
        //把两个表放到下面的选择器中
        pickerView.setPicker(parentList, childList);
    }


    public void showPicker() {
        if (pickerView != null) {
            if (!pickerView.isShowing()) {
                pickerView.show();
            }
        } else {
            getData();
        }
    }

    private void getData() {
        // isInit is set once the list has loaded. After a failed or rejected request, a later
        // showPicker fetches again.
        if (!isInit) {
            // The token comes from the stored user info, read with the application context and app
            // name and parsed with fastjson; the goods request sends it.
            LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(SmartShowUtils.getApplication(), RxAppTool.getAppName(SmartShowUtils.getApplication())), LoginModel.DataBean.class);
            HttpMethods.getInstance().getGoodsList(dataBean.getToken(), false, new CallBack<BaseResponse<List<GoodsListBean>>>() {
                @Override
                public void onNext(BaseResponse<List<GoodsListBean>> baseResponse) {
                    // On a rejected response only the message is toasted; nothing is built and
                    // isInit stays false.
                    if (baseResponse.isOk()) {
                        LogUtils.e(WheelPickViewUtilsGoods.class, "MyRegionBean:" + baseResponse.toString());
                        initData(baseResponse.getData());
                        initPicker();
                        isInit = true;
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
    }

    /**
     * Uses the response list itself as the parent column and builds childList in the same order,
     * one entry per parent, as the picker's second column needs.
     */
    private void initData(List<GoodsListBean> dataBeans) {
        parentList = dataBeans;
        childList = new ArrayList<>();
        for (GoodsListBean parent : dataBeans) {
            childList.add(parent.getChildList());
        }
    }

    public interface PickCallBack {
        void goodsData(GoodsListBean goodsBean, GoodsListBean.ChildListBean goodsTypeBean);
    }

}
