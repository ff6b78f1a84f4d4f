/*
 * Shows one image in a zoomable PhotoView, with a title bar. The image comes either from a
 * server-relative path or from a drawable resource id passed in the launch Intent. The two static
 * start overloads put the title and one image source into extras. initView reads them back into
 * fields, and initData then picks the loader by whether a path is present, so initView must have
 * run before initData.
 */
package com.jalrolin.diver.base;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.jalrolin.base.MyBaseActivity;
import com.jalrolin.diver.R;
import com.jalrolin.glide.GlideUtil;
import com.jalrolin.photoview.OnPhotoTapListener;
import com.jalrolin.photoview.PhotoView;
import com.jalrolin.utils.StringUtils;

public class ShowImageActivity extends MyBaseActivity {

    /**
     * Extra keys shared by the start methods and initView; renaming one side alone breaks the
     * handoff between them.
     */
    private static final String PHOTO_URL = "photo_url";
    private static final String PHOTO_RES = "photo_res";
    private static final String TITLE = "title";

    private PhotoView mPhotoView;

    private int imgRes;
    private String imgUrl;
    private String title;

    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(PHOTO_URL, url);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, String title, int res) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(PHOTO_RES, res);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        setImgTransparent();
        return R.layout.main_activity_show_image;
    }

    @Override
    protected void initView() {
        title = getIntent().getStringExtra(TITLE);
        imgUrl = getIntent().getStringExtra(PHOTO_URL);
        // The resource id is read only when no path arrived, so a path wins if both extras were
        // set; a missing id falls back to 0.
        if (StringUtils.isEmpty(imgUrl)) {
            imgRes = getIntent().getIntExtra(PHOTO_RES, 0);
        }
        initNormalTitle(title);
        mPhotoView = findViewById(R.id.iv_photo);
    }

    @Override
    protected void initData() {
        if (!StringUtils.isEmpty(imgUrl)) {
            // The stored path is relative, so the server base path is prepended here before Glide
            // loads it.
            GlideUtil.addPhoto(getActivity(), "http://203.0.113.47:80/canggang/" + imgUrl, mPhotoView);
        } else {
            GlideUtil.addPhoto(getActivity(), imgRes, mPhotoView);
        }
    }

    @Override
    protected void initListener() {
    }

    private class PhotoTapListener implements OnPhotoTapListener {

        @Override
        public void onPhotoTap(ImageView view, float x, float y) {
        }

    }
}
