package com.jalrolin.diver.utils.net;

import android.app.Activity;

import com.jalrolin.base.BaseActivity;
import com.jalrolin.base.bean.BaseResponse;
import com.jalrolin.diver.bean.UpLoadImageBean;
import com.jalrolin.diver.bean.myInterface.UploadCallback;
import com.jalrolin.toast.SmartToast;
import com.jalrolin.view.LoadingDialog;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Uploads one image and hands its file id to the callback. The callback has no failure method, so
 * a failure closes the caller's progress dialog and tells the user here.
 */
public class UploadUtil {

    public static void upload(Activity activity, String token, List<MultipartBody.Part> parts, UploadCallback callback) {
        HttpMethods.getInstance().uploadImage(token, parts, new CallBack<BaseResponse<UpLoadImageBean>>() {
            @Override
            public void onNext(BaseResponse<UpLoadImageBean> response) {
                if (response.isOk()) {
                    callback.success(response.getData().getFileId());
                } else {
                    stopDialog(activity);
                    SmartToast.show(response.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                stopDialog(activity);
                SmartToast.show("图片上传失败");
            }
        });
    }

    private static void stopDialog(Activity activity) {
        LoadingDialog.cancelDialogForLoading();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).stopProgressDialog();
        }
    }
}
