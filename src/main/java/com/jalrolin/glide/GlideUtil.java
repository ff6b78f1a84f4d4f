package com.jalrolin.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalrolin.Content.CommContent;

/**
 * Image loading on Glide: plain, circular and round-cornered.
 */
public class GlideUtil {

    public static void showImage(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).into(iv);
    }

    /** Whole picture for the zoomable viewer, from a url. */
    public static void addPhoto(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).apply(new RequestOptions().fitCenter()).into(iv);
    }

    /** Whole picture for the zoomable viewer, from a drawable. */
    public static void addPhoto(Context context, int res, ImageView iv) {
        Glide.with(context).load(res).apply(new RequestOptions().fitCenter()).into(iv);
    }

    /** Portrait or logo with the app's corner radius (CommContent.IMG_RADIUS dp). */
    public static void showRoundCornerPortrait(Context context, String url, ImageView iv) {
        showRoundCornerImg(context, url, iv, CommContent.IMG_RADIUS);
    }

    /** Centre-cropped picture with corners of radius dp. */
    public static void showRoundCornerImg(Context context, String url, ImageView iv, int radius) {
        int px = Math.round(radius * context.getResources().getDisplayMetrics().density);
        Glide.with(context).load(url).apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(Math.max(px, 1)))).into(iv);
    }

    public static void ShowCirclePortraitImg(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(iv);
    }

    public static void ShowCircleImg(Context context, int res, ImageView iv) {
        Glide.with(context).load(res).apply(RequestOptions.circleCropTransform()).into(iv);
    }

    public static void showCircleLogo(Context context, String url, ImageView iv) {
        ShowCirclePortraitImg(context, url, iv);
    }
}
