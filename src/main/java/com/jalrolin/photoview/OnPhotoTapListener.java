package com.jalrolin.photoview;

import android.widget.ImageView;

/**
 * Called when the photo is tapped, with the tap position as fractions (0..1) of the view.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
