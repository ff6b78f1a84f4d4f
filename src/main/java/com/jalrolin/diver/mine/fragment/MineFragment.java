/*
 * Shows the driver's profile page: a round avatar, the contact name, the stored mobile number and
 * a set of rows that open other screens or run actions. Each row's tap goes through onClick; three
 * of them first pass an approval check, one fetches a service phone number and dials it, and the
 * avatar starts a picker. A picked image runs a three-step chain (upload the file, set it as the
 * member portrait, then set it as the IM avatar) under one progress dialog. EventBus events from
 * other screens refresh the name and mobile shown, and setUnreadMsg lets the host toggle the
 * unread-message dot.
 */
package com.jalrolin.diver.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.alibaba.fastjson.JSON;
import com.apkfuns.logutils.LogUtils;
import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.BaseFragment;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.R;
import com.jalrolin.diver.bean.SettingBean;
import com.jalrolin.diver.bean.UpLoadImageBean;
import com.jalrolin.diver.bean.base.LoginBean;
import com.jalrolin.diver.home.bean.UpdatePortraitBean;
import com.jalrolin.diver.mine.bean.ChangePhoneResult;
import com.jalrolin.diver.login.model.LoginModel;
import com.jalrolin.diver.mine.activity.BankCardActivity;
import com.jalrolin.diver.mine.activity.BaseInfoActivity;
import com.jalrolin.diver.mine.activity.CompleteOrderActivity;
import com.jalrolin.diver.mine.activity.MessageListActivity;
import com.jalrolin.diver.mine.activity.NewUserReadActivity;
import com.jalrolin.diver.mine.activity.OrdersCertificationActivity;
import com.jalrolin.diver.mine.activity.RealNameActivity;
import com.jalrolin.diver.mine.activity.SettingActivity;
import com.jalrolin.diver.utils.UserUtils;
import com.jalrolin.diver.utils.net.CallBack;
import com.jalrolin.diver.utils.net.CheckApproveStateUtil;
import com.jalrolin.diver.utils.net.HttpMethods;
import com.jalrolin.diver.utils.net.NewVer;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.utils.MyImageUtils;
import com.jalrolin.utils.PhoneNumUtil;
import com.jalrolin.utils.StringUtils;
import com.jalrolin.utils.UserInfoTools;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxAppTool;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxSPTool;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The view fields are bound in initView and used from then on; initData attaches listeners to
 * them, so it has to run after initView.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Log tag used when a picked image path is logged.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fr_mine;
    }

    /**
     * Clickable rows whose ids are the case labels in onClick.
     */
    private RelativeLayout rlCompletOrder,rlMyMsg,rlWallet,llRealName,llUpdate,llCall,llSetting;
    private TextView userName,tvName;
    private ImageView ivIsRead;
    private ImageView ivUserPhoto;
    private LinearLayout llMineInfo;
    private RelativeLayout ll_jiedan_rel,rlNewRead;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void initView(View view) {
        rlCompletOrder = view.findViewById(R.id.rl_complet_order);
        rlMyMsg = view.findViewById(R.id.rl_my_msg);
        rlWallet = view.findViewById(R.id.rl_wallet);
        llRealName = view.findViewById(R.id.ll_real_name);
        ll_jiedan_rel = view.findViewById(R.id.ll_jiedan_rel);
        llUpdate = view.findViewById(R.id.ll_update);
        llCall = view.findViewById(R.id.ll_call);
        llSetting = view.findViewById(R.id.ll_setting);
        llMineInfo = view.findViewById(R.id.ll_mine_info);
        userName = view.findViewById(R.id.tv_user_name);
        tvName = view.findViewById(R.id.tv_name);
        ivIsRead = view.findViewById(R.id.iv_is_read);
        ivUserPhoto = view.findViewById(R.id.iv_user_photo);
        // The "mobile" shared-preference value is shown as the user name; when it is empty the
        // layout's own text stays until updatePhone replaces it.
        String mobile = RxSPTool.getString(getActivity(), "mobile");
        if (!RxDataTool.isEmpty(mobile)){
            userName.setText(String.format("用户名：%s",mobile));
        }

        rlNewRead = view.findViewById(R.id.rl_new_read);
    }



    @Override
    public void initData() {
        // The current user is the JSON stored under the app name, parsed into LoginModel.DataBean;
        // the upload steps repeat this lookup to get the token.
        LoginModel.DataBean user = JSON.parseObject(UserInfoTools.getUserInfo(getActivity(),RxAppTool.getAppName(getActivity())), LoginModel.DataBean.class);
        // An empty thumbnail URL falls back to the bundled logo drawable, so the avatar is never
        // left blank.
        if (StringUtils.isEmpty(user.getMemberPhotoThumb())) {
            GlideUtil.ShowCircleImg(getActivity(), R.drawable.main_icon_mine_logo, ivUserPhoto);
        } else {
            GlideUtil.ShowCirclePortraitImg(getActivity(),user.getMemberPhotoThumb(),ivUserPhoto);

        }
        tvName.setText(user.getContactName());


        // Every row, and the avatar, routes to this fragment's onClick, which tells them apart by
        // view id.
        llMineInfo.setOnClickListener(this);
        rlCompletOrder.setOnClickListener(this);
        rlMyMsg.setOnClickListener(this);
        rlWallet.setOnClickListener(this);
        llRealName.setOnClickListener(this);
        ll_jiedan_rel.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        llUpdate.setOnClickListener(this);
        llCall.setOnClickListener(this);
        rlNewRead.setOnClickListener(this);
        ivUserPhoto.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.e("通讯录onPause方法被调用了");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_info:
                BaseInfoActivity.start(getActivity());
                break;
            // The approval check opens the completed-order screen only in approveOk; under review
            // it shows a toast instead.
            case R.id.rl_complet_order://完结订单
                CheckApproveStateUtil.check((BaseActivity) getActivity(), new CheckApproveStateUtil.StateCallBack() {
                    @Override
                    public void approveOk() {
                        CompleteOrderActivity.start(getActivity());
                    }

                    @Override
                    public void inApprove() {
                        showShortToast("您的资料正在审核中,该功能暂时不能使用");
                    }
                });

                break;
            case R.id.rl_my_msg://我的消息
                MessageListActivity.start(getActivity());
                break;
            case R.id.rl_wallet:
                CheckApproveStateUtil.check((BaseActivity) getActivity(), new CheckApproveStateUtil.StateCallBack() {
                    @Override
                    public void approveOk() {
                        BankCardActivity.start(getActivity(),0);
                    }

                    @Override
                    public void inApprove() {
                        showShortToast("您的资料正在审核中,该功能暂时不能使用");
                    }
                });

                break;
            case R.id.ll_real_name:
                // Unlike the other gated rows, both outcomes open the real-name screen; the
                // under-review case only adds a toast first.
                CheckApproveStateUtil.check((BaseActivity) getActivity(), new CheckApproveStateUtil.StateCallBack() {
                    @Override
                    public void approveOk() {

                        跳转到实名认证View();
                    }

                    @Override
                    public void inApprove() {
                        showShortToast("您的资料正在审核中");
                        跳转到实名认证View();
                    }
                });

                break;
            case R.id.ll_jiedan_rel:
                RxActivityTool.skipActivity(getActivity(), OrdersCertificationActivity.class);
                break;
            case R.id.ll_update:
                // checkVersionAndDownLoad is called with true, and the forced-update callback is
                // left empty, so this row adds no behaviour of its own to a forced result.
                new NewVer(getActivity()) {
                    @Override
                    public void ifFocedUpdate(boolean forced) {
                    }
                }.checkVersionAndDownLoad(true);
                break;
            case R.id.ll_call:
                callKeFuTel((BaseActivity)getActivity());
                break;
            case R.id.ll_setting:
                SettingActivity.start(getActivity());
                break;
            case R.id.iv_user_photo:
                // The picker result comes back to onActivityResult under the SELECT_PHOTO request
                // code.
                MyImageUtils.openImageSelect(SELECT_PHOTO, this);
                break;
            case R.id.rl_new_read:
                NewUserReadActivity.start(getActivity());
                break;
        }
    }

    private void 跳转到实名认证View() {
        startActivity(new Intent(getActivity(), RealNameActivity.class));
    }
    /**
     * Shows the progress dialog, asks the server for the service phone number and passes it to
     * PhoneNumUtil.toPhone; a non-ok response closes the dialog and shows the server message, and
     * a thrown error goes to the base class's error handler.
     */
    public void callKeFuTel(BaseActivity context){
        startProgressDialog();
        HttpMethods.getInstance().getKeFuTell(new CallBack<BaseResponse<SettingBean>>() {
            @Override
            public void onNext(BaseResponse<SettingBean> baseResponse) {
                MineFragment.this.stopProgressDialog();
                if (baseResponse.isOk()) {
                    PhoneNumUtil.toPhone(getActivity(), baseResponse.getData().getServiceTel());
                } else {
                    showShortToast(baseResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                MineFragment.this.error(e);
            }
        });
    }


    /**
     * Called from outside the fragment; it returns early while ivIsRead is still null because
     * initView has not run yet. A count of 3 shows the dot; 0 or a negative count hides it.
     */
    public void setUnreadMsg(int count) {
        if (ivIsRead==null){
            return;
        }
        if (count>0){
            ivIsRead.setVisibility(View.VISIBLE);
        }else {
            ivIsRead.setVisibility(View.GONE);
        }
    }



    /**
     * Kept in a field because changeImPortrait reads it after two network round trips have
     * finished.
     */
    private String photoPath;
    /**
     * Request code for the image picker; onActivityResult passes it to receiveImg so that results
     * for other requests are ignored.
     */
    private int SELECT_PHOTO = 1001;//请求相册

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty path from receiveImg means an image was picked for this request; that path
        // starts the portrait upload.
        if (!TextUtils.isEmpty(MyImageUtils.receiveImg(requestCode, resultCode, data, SELECT_PHOTO))) {
            photoPath = MyImageUtils.receiveImg(requestCode, resultCode, data, SELECT_PHOTO);
            LogUtils.i(TAG, "onActivityResult: image_path_xukezheng===" + photoPath);
            upLoadPortrait(photoPath);
        }
    }

    /**
     * First step of the avatar chain. The dialog opened here stays up through changePortrait and
     * closes in a failure branch or in changeImPortrait's callback.
     */
    private void upLoadPortrait(String path) {
        startProgressDialog();
        List<MultipartBody.Part> bodyPartList = MyImageUtils.filesToMultipartBodyPartsNoCompress(path);
        // A null part list means the path could not be turned into an upload part; the dialog
        // closes and a "choose a valid image" toast is shown.
        if (bodyPartList==null){
            stopProgressDialog();
            showShortToast("请选择有效图片");
            return;
        }
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(getActivity(), RxAppTool.getAppName(getActivity())), LoginModel.DataBean.class);

        HttpMethods.getInstance().uploadImage(dataBean.getToken(), bodyPartList, new CallBack<BaseResponse<UpLoadImageBean>>() {
            @Override
            public void onNext(BaseResponse<UpLoadImageBean> response) {
                if (response.isOk()) {
                    // On success the dialog stays open and the returned file id goes on to
                    // changePortrait.
                    changePortrait(response.getData().getFileId());

                } else {
                    showShortToast(response.getMsg());
                    stopProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                MineFragment.this.error(e);
            }
        });
    }

    /**
     * Second step: tells the server to use the uploaded file id as the member portrait, using the
     * token from the stored user JSON.
     */
    private void changePortrait(String fileId) {
        LoginModel.DataBean dataBean = JSON.parseObject(UserInfoTools.getUserInfo(getActivity(), RxAppTool.getAppName(getActivity())), LoginModel.DataBean.class);
        HttpMethods.getInstance().updatePortrait(dataBean.getToken(), fileId, new CallBack<BaseResponse<UpdatePortraitBean>>() {
            @Override
            public void onNext(BaseResponse<UpdatePortraitBean> basebean) {
                if (basebean.isOk()) {
                    // The thumbnail URL from the server is written into the cached LoginBean and
                    // saved, and the avatar view then loads from that URL.
                    LoginBean loginBean = UserUtils.getInstance().getUser();
                    loginBean.setMemberPhotoThumb(basebean.getData().getMemberPhotoThumb());
                    loginBean.saveUser();
                    GlideUtil.ShowCirclePortraitImg(getActivity(), loginBean.getMemberPhotoThumb(), ivUserPhoto);
                    // The IM avatar is set from the local file in photoPath, not from the server
                    // URL.
                    changeImPortrait();
                } else {
                    stopProgressDialog();
                    showShortToast(basebean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                MineFragment.this.error(e);
            }
        });
    }

    private void changeImPortrait() {
        // Any IM result, success or failure, closes the progress dialog; responseCode is not
        // checked.
        JMessageClient.updateUserAvatar(new File(photoPath), new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                stopProgressDialog();
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate until onDestroy, so updateBaseInfo and updatePhone get events
        // for the whole life of the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateBaseInfo(LoginBean loginBean) {
        if (loginBean!=null){
            tvName.setText(loginBean.getContactName());
        }

    }

    /**
     * Called when BindNewPhoneActivity posts a ChangePhoneResult. A successful change shows the new
     * mobile number in the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePhone(ChangePhoneResult result) {
        // A failed change leaves the header as it was.
        if (result.isSuccess){
            userName.setText(String.format("用户名：%s",result.phone));
        }
    }
}
