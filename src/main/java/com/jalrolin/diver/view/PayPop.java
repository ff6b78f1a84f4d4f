/*
 * Singleton that shows a full-screen popup for entering a password of length 6 and runs a payment
 * or cash withdrawal with it. Each public entry point saves the context and a callback in shared
 * fields, then builds or reuses the popup, and then installs a CodeView listener. When entry
 * completes, that listener dismisses the popup and either reports straight back or encrypts the
 * code and sends a request through HttpMethods. The response handlers read whatever context and
 * callback were stored last, so a later call replaces the ones an earlier request will report to.
 */
package com.jalrolin.diver.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.base.bean.ResponseNoData;
import com.jalrolin.codeView.CodeView;
import com.jalrolin.codeView.KeyboardView;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.home.PaySuccessBean;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.utils.PassWordUtil;

public class PayPop {

    public static String TAG = PayPop.class.getName();
    private CodeView codeView;
    private KeyboardView keyboardView;
    private static PayPop instance;
    private Context context;
    private PopupWindow popupWindow = null;
    private PayCallBack payCallBack;
    private PayCallBack2 payCallBack2;
    private TextView tv_money;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each making one.
     */
    public static PayPop getInstance() {
        if (instance == null) {
            synchronized (PayPop.class) {
                if (instance == null) {
                    instance = new PayPop();
                }
            }
        }
        return instance;
    }

    private PayPop() {

    }


    /**
     * Always inflates a new popup and bypasses initView, so no amount is shown and no entry is
     * cleared. Completing the entry sends no request: it calls the callBack argument with null.
     */
    public void showPayWindow(Context context, View anchor, PayCallBack callBack) {
        payCallBack = callBack;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.main_layout_pay, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 0x000000 has zero alpha, so the background is transparent; a non-null background is what
        // lets the outside-touch setting dismiss the window.
        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // anchor must sit inside a View parent, since getParent is cast to View; the popup fills
        // the screen from the bottom.
        popupWindow.showAtLocation((View) anchor.getParent(), Gravity.BOTTOM, 0, 0);
        tv_money = view.findViewById(R.id.tv_money);
        codeView = view.findViewById(R.id.password_view);
        keyboardView = view.findViewById(R.id.password_input);
        codeView.setShowType(CodeView.SHOW_TYPE_PASSWORD);
        codeView.setLength(6);
        keyboardView.setCodeView(codeView);
        codeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardView.show();
            }
        });
        codeView.setListener(new CodeView.Listener() {
            @Override
            public void onComplete(String content) {
                PayPop.this.popupWindow.dismiss();
                callBack.success(null);
            }

            @Override
            public void onValueChanged(String content) {

            }
        });
    }

    /**
     * Withdrawal flow: the entered code is encrypted and sent to drawCash with the bank id and
     * amount, and the popup is dismissed after the request starts.
     */
    public void getMoney(Activity context, View anchor, String money, String bankId, String token, PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
        this.context = context;

        initView(anchor, money);
        codeView.setListener(new CodeView.Listener() {
            @Override
            public void onComplete(String content) {
                String password = PassWordUtil.myEncrypt(content);
                toGetMoney(token, bankId, money, password);
                PayPop.this.popupWindow.dismiss();
            }

            @Override
            public void onValueChanged(String content) {

            }
        });
    }

    private void toGetMoney(String token, String bankId, String money, String pwd) {
        HttpMethods.getInstance().drawCash(token, bankId, money, pwd, new CallBack<ResponseNoData>() {
            @Override
            public void onNext(ResponseNoData t) {
                // Only an ok response reaches payCallBack; otherwise the server message is shown,
                // and failures never reach the callback.
                if (t.isOk()) {
                    payCallBack.success(t);
                } else {
                    SmartToast.show(t.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                error(e);
            }
        });
    }


    private void error(Throwable e) {
        if (e != null)
            SmartToast.show(e.getMessage());
    }

    /**
     * Shows the popup and readies the entry for amount money. On reuse it is shown again only if
     * it is hidden.
     */
    private void initView(View anchor, String money) {
        // The popup is reused only on the screen that built it; another screen gets a new one.
        if (popupWindow == null || popupWindow.getContentView().getContext() != context) {
            View view = LayoutInflater.from(context).inflate(R.layout.main_layout_pay, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ColorDrawable cd = new ColorDrawable(0x000000);
            popupWindow.setBackgroundDrawable(cd);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.showAtLocation((View) anchor.getParent(), Gravity.BOTTOM, 0, 0);
            tv_money = view.findViewById(R.id.tv_money);
            codeView = view.findViewById(R.id.password_view);
            keyboardView = view.findViewById(R.id.password_input);
        } else {
            if (!popupWindow.isShowing()) {
                popupWindow.showAtLocation((View) anchor.getParent(), Gravity.BOTTOM, 0, 0);
            }

        }
        // For money "12.50" the label reads "￥12.50".
        tv_money.setText("￥" + money);
            // A reused popup still holds the previous digits, so the entry is cleared before the
            // next attempt.
            codeView.clear();
            codeView.setShowType(CodeView.SHOW_TYPE_PASSWORD);
            codeView.setLength(6);
            keyboardView.setCodeView(codeView);
            codeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    keyboardView.show();
                }
            });
    }

    /**
     * Payment flow reporting through payCallBack2; context must be a MyBaseActivity, since it is
     * cast to one to start and stop the progress dialog.
     */
    public void showPayMsgMoneyWindow(Context context, View anchor, String token, String demindCarrierId, String money, PayCallBack2 payCallBack2) {
        this.payCallBack2 = payCallBack2;
        this.context = context;
        initView(anchor, money);
        codeView.setListener(new CodeView.Listener() {
            @Override
            public void onComplete(String content) {
                // The request starts before the popup is dismissed and the progress dialog
                // appears; the dialog is stopped in both response handlers.
                toPay(demindCarrierId, token, content, money);
                popupWindow.dismiss();
                ((MyBaseActivity)context).startProgressDialog();

            }

            @Override
            public void onValueChanged(String content) {

            }
        });
    }

    /**
     * Same as showPayMsgMoneyWindow but also sends a vehicle id and reports through payCallBack
     * instead of payCallBack2.
     */
    public void showPayMsgMoneyWindow2(Context context, View anchor, String token, String demindCarrierId, String demindVehicleId, String money, PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
        this.context = context;
        initView(anchor, money);
        codeView.setListener(new CodeView.Listener() {
            @Override
            public void onComplete(String content) {
                toPay2(demindCarrierId, demindVehicleId, token, content, money);
                popupWindow.dismiss();
                ((MyBaseActivity)context).startProgressDialog();

            }

            @Override
            public void onValueChanged(String content) {
            }
        });
    }

    /**
     * The raw code is encrypted here and sent with the fixed values "C", "B" and "F". Unlike
     * toGetMoney, every response goes to the callback whether or not it is ok.
     */
    private void toPay(String demindCarrierId, String token, String pwd, String totalAmount) {
        String password = PassWordUtil.myEncrypt(pwd);
        HttpMethods.getInstance().payMsgMoney(token, password, demindCarrierId, "C", "B", "F", totalAmount, new CallBack<BaseResponse<PaySuccessBean>>() {
            @Override
            public void onNext(BaseResponse<PaySuccessBean> t) {
                payCallBack2.success(t);
                ((MyBaseActivity)context).stopProgressDialog();

            }

            @Override
            public void onError(Throwable e) {
                payCallBack2.onError(e);
                ((MyBaseActivity)context).stopProgressDialog();

            }
        });
    }

    private void toPay2(String demindCarrierId, String demindVehicleId, String token, String pwd, String totalAmount) {
        String password = PassWordUtil.myEncrypt(pwd);
        // Differs from toPay by the added vehicle id and "S" in place of "F".
        HttpMethods.getInstance().payMsgMoney2(token, password, demindCarrierId, demindVehicleId, "C", "B", "S", totalAmount, new CallBack<BaseResponse<PaySuccessBean>>() {
            @Override
            public void onNext(BaseResponse<PaySuccessBean> t) {
                payCallBack.success(t);
                ((MyBaseActivity)context).stopProgressDialog();

            }

            @Override
            public void onError(Throwable e) {
                payCallBack.onError(e);
                ((MyBaseActivity)context).stopProgressDialog();

            }
        });
    }

    /**
     * success receives null from showPayWindow and the drawCash response from getMoney.
     */
    public interface PayCallBack {
        void success(ResponseNoData data);

        void onError(Throwable e);
    }

    /**
     * Used only by showPayMsgMoneyWindow, whose response carries a PaySuccessBean.
     */
    public interface PayCallBack2 {
        void success(BaseResponse<PaySuccessBean> data);

        void onError(Throwable e);
    }

}
