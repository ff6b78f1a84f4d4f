/*
 * Shows the member's bank cards, each with its bank's colour, logo and masked number, plus a
 * hidden panel holding a radio button that makes the card the default. A tap on a card toggles
 * which single panel is open, tracked by layout position in expandedCards together with isEdit,
 * and then redraws the list. Checking the radio button posts the card to the default-card
 * endpoint. On success the data is updated so this card is the only default, and every row is then
 * rebound. The hosting activity is held so each request follows its lifecycle and delivers results
 * on the main thread.
 */
package com.jalrolin.diver.mine.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.mine.BankCarListBean;
import com.jalrolin.diver.utils.rxhttp.RxBaseM;
import com.jalrolin.glide.GlideUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rxjava.rxlife.RxLife;
import com.vondear.rxtool.view.RxToast;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class BankCardListAdapter extends BaseQuickAdapter<BankCarListBean.RowsBean, BaseViewHolder> {


    /**
     * Keys are the layout positions captured when a row was bound. There is at most one entry,
     * because opening a card clears the others first.
     */
    private Map<Integer, Boolean> expandedCards = new HashMap<>();
    private boolean isEdit = false;
    /**
     * True only while convert sets the panel's visibility; the click listener skips
     * notifyDataSetChanged while it is set.
     */
    private boolean onBind;
    private MyBaseActivity mActivity;
    private String token;


    public BankCardListAdapter(MyBaseActivity activity, String token) {
        super(R.layout.main_item_bank_card, null);
        this.mActivity = activity;
        this.token=token;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankCarListBean.RowsBean item) {
        // Captured once per bind, so the click listener toggles the position the row had when it
        // was bound.
        final int position = helper.getLayoutPosition();
        LogUtils.e("位置======" + position);
        helper.setText(R.id.tv_bank_name, item.getBankTypeName());
        helper.setText(R.id.tv_bank_number, item.getBankNoHind());
        CardView cv_bank_card = helper.getView(R.id.cv_bank_card);
        // The colour string must be in a form Color.parseColor accepts, such as #RRGGBB; otherwise
        // parseColor throws and the row fails to bind.
        cv_bank_card.setCardBackgroundColor(Color.parseColor(item.getBankTypeColour()));

        ImageView ivBankLogo = helper.getView(R.id.iv_bank_logo);
        // The icon value is a relative path appended to a fixed server base, and the image is
        // drawn clipped to a circle.
        GlideUtil.showCircleLogo(ivBankLogo.getContext(),"http://203.0.113.10:80/canggang/"+item.getBankTypeIcon(),ivBankLogo);

        ImageView item_bank_card_moren_icon = helper.getView(R.id.item_bank_card_moren_icon);
        RadioButton moRen_bank_setting = helper.getView(R.id.item_bank_card_moren_bank_setting);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.selector_radio);
        // setCompoundDrawables draws nothing unless bounds are set, so the selector gets an
        // explicit 50 by 50 pixel box.
        drawable.setBounds(0, 0,50, 50);
        moRen_bank_setting.setCompoundDrawables(drawable, null, null, null);
        RelativeLayout item_bank_card_moren_bank_rel = helper.getView(R.id.item_bank_card_moren_bank_rel);
        // a recycled view still carries the listener of the item it showed before
        moRen_bank_setting.setOnCheckedChangeListener(null);
        // A defaults value of "0" marks the default card; any other value shows the "set as
        // default" state. setChecked runs while no listener is attached, so binding a row never
        // sends a request.
        if (item.getDefaults().equals("0")){//如果这个是默认，
            item_bank_card_moren_icon.setVisibility(View.VISIBLE);
            moRen_bank_setting.setChecked(true);
            moRen_bank_setting.setText("默认银行卡");
        }else{
            item_bank_card_moren_icon.setVisibility(View.INVISIBLE);
            moRen_bank_setting.setChecked(false);
            moRen_bank_setting.setText("设为默认");
        }

        cv_bank_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the open card closes it; a tap on another card opens that one and
                // closes the rest.
                if (isEdit && expandedCards.containsKey(position)) {
                    isEdit = false;
                    expandedCards.remove(position);
                } else {
                    isEdit = true;
                    expandedCards.clear();
                    expandedCards.put(position, true);
                }
                // Rebinding every row closes the previously open panel and opens the newly tapped
                // one.
                if (!onBind)
                    notifyDataSetChanged();
            }
        });

        // Only a change to checked sends a request; unchecking does nothing. For example, tapping
        // "设为默认" on a non-default card posts that card's id.
        moRen_bank_setting.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                LogUtils.d("状态改变:"+isChecked);
                if (isChecked){//如果选中  设置银行卡为默认
                    settingMoRenBankCard(item);
                }
            }
        });

        // The panel is visible only for the single position stored in expandedCards; every other
        // row collapses to GONE.
        onBind = true;
        if (expandedCards != null && expandedCards.containsKey(position)) {
            item_bank_card_moren_bank_rel.setVisibility(View.VISIBLE);
        } else {
            item_bank_card_moren_bank_rel.setVisibility(View.GONE);
        }
        onBind = false;
    }

    //设置默认的银行卡
    private void settingMoRenBankCard(BankCarListBean.RowsBean bankItem) {
        // Every row is then rebound from the items, which an accepted request has updated; a
        // refused or failed request leaves the old default checked.
        RxHttp.postForm("/member/bankcard/updatedefaults.html")
                .add("cardId",bankItem.getCardId())
                .add("defaults","0")
                .asObject(RxBaseM.class)
                .as(RxLife.asOnMain(mActivity))
                .subscribe(new Consumer<RxBaseM>() {
                    @Override
                    public void accept(RxBaseM result) throws Exception {
                        LogUtils.d("请求结果："+ JSON.toJSONString(result));
                        if (result.isOk()) {
                            // Rows are matched by identity. With three cards and the third chosen,
                            // the third becomes "0" and the other two become "1", leaving exactly
                            // one default.
                            for (BankCarListBean.RowsBean row : getData()) row.setDefaults(row == bankItem ? "0" : "1");
                        } else {
                            RxToast.showToast(result.getMsg());
                        }
                        notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d("请求失败："+throwable.getLocalizedMessage());
                        RxToast.showToast(throwable.getLocalizedMessage());
                        notifyDataSetChanged();
                    }
                });

    }

}
