/*
 * Binds the rows of the home order list. Each row shows the post time, the loading window, company
 * logo and name, route, a progress bar of carried versus total weight, goods, total weight and
 * maximum freight. A single ProcessBarUtils instance serves every row. The top divider gets height
 * only on the first position.
 */
package com.jalrolin.diver.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.home.HomeOrderBean;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.DateUtils;
import com.jalrolin.utils.LogUtils;
import com.jalrolin.utils.ProcessBarUtils;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UiUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HomeOrderAdapter extends BaseQuickAdapter<HomeOrderBean.RowsBean, BaseViewHolder> {
    /**
     * One helper for all rows, which bindView points at each row's progress-bar view in turn.
     */
    private final ProcessBarUtils processBarUtils;

    public HomeOrderAdapter() {
        super(R.layout.main_rv_item_home_order, null);
        processBarUtils = new ProcessBarUtils();
    }


    @Override
    protected void convert(BaseViewHolder holder, HomeOrderBean.RowsBean item) {
        int layoutPosition = holder.getLayoutPosition();
        LogUtils.e(TAG, "位置======" + layoutPosition + "\n" + item.toString());

        // The creation time is shown as text formatted by DateUtils.showTimeText.
        holder.setText(R.id.tv_push_time, DateUtils.showTimeText(item.getCreateTime()));

        // Both load times go through getTop10 first. The end label then shows getEnd5 of that
        // shortened end value.
        String loadStarttime = StringUtils.getTop10(item.getLoadStarttime());
        String loadEndtime = StringUtils.getTop10(item.getLoadEndtime());
        holder.setText(R.id.tv_load_time_start, "装货时间:"+loadStarttime);
        holder.setText(R.id.tv_load_time_end, StringUtils.getEnd5(loadEndtime));

        ImageView portrait=holder.getView(R.id.iv_company_logo);
        GlideUtil.showRoundCornerPortrait(portrait.getContext(), "http://203.0.113.10:80/app/"+item.getMemberPhotoThumb(),portrait);
        holder.setText(R.id.tv_company_name, item.getCertName());

        holder.setText(R.id.tv_ship_city, item.getOriginCityName());
        holder.setText(R.id.tv_ship_province, item.getOriginProvinceName());
        holder.setText(R.id.tv_receive_city, item.getCustCityName());
        holder.setText(R.id.tv_receive_province, item.getCustProvName());

        // The bar receives the order's total weight and the weight already carried.
        processBarUtils.bindView(holder.getView(R.id.rl_progress_bar),item.getWeight(),item.getAlreadyWeight());

        holder.setText(R.id.tv_goods, item.getGoodsName()+":");
        // The total weight passes through removePoint before the ton suffix is added.
        holder.setText(R.id.tv_totle_weight, StringUtils.removePoint(item.getWeight())+"吨");
        holder.setText(R.id.tv_max_freight, item.getMaxFreight()+"元/吨");

        View view_line=holder.getView(R.id.view_line);
        // This cast assumes the divider's parent is a LinearLayout, since it uses
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view_line.getLayoutParams(); //取分隔线当前的布局参数

        // 只有第一项显示顶部分隔线
        if(layoutPosition==0){
            // 6dp is converted to pixels for the current screen density.
            linearParams.height = UiUtil.dp2px(view_line.getContext(),6);
        }else{
            // Other rows must be set to zero explicitly, because a recycled row may carry the
            // first row's height.
            linearParams.height = 0;
        }
        // The params are set back on the view so the new height is applied.
        view_line.setLayoutParams(linearParams);
    }

}
