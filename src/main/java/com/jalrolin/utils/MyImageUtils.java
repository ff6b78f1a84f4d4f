package com.jalrolin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Picking a photo from the gallery and turning it into upload parts. */
public class MyImageUtils {
    /** Photos larger than this are scaled down before upload. */
    private static final long COMPRESS_ABOVE = 1024 * 1024;

    private static Intent pickIntent(int max) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        return intent;
    }

    public static void openImageSelect(int requestCode, Activity activity, int max) {
        activity.startActivityForResult(pickIntent(max), requestCode);
    }

    public static void openImageSelect(int requestCode, Fragment fragment) {
        fragment.startActivityForResult(pickIntent(1), requestCode);
    }

    /** The picked photo's file path, or "" when the result is not a photo for expectedCode. */
    public static String receiveImg(int requestCode, int resultCode, Intent data, int expectedCode) {
        if (requestCode != expectedCode || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return "";
        }
        String path = toPath(data.getData());
        return path == null ? "" : path;
    }

    /** As above, and shows the photo in the ImageView. */
    public static String receiveImg(int requestCode, int resultCode, Intent data, int expectedCode, ImageView imageView) {
        String path = receiveImg(requestCode, resultCode, data, expectedCode);
        if (!TextUtils.isEmpty(path) && imageView != null) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        }
        return path;
    }

    /** A file URI gives its path; a content URI its MediaStore path, or else a copy in the cache. */
    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = Utils.getContext();
        if (context == null) return null;
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst() && !TextUtils.isEmpty(c.getString(0)) && new File(c.getString(0)).canRead()) {
                return c.getString(0);
            }
        } catch (RuntimeException ignored) {
            // no DATA column: copy the stream below
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            File out = File.createTempFile("pick", ".jpg", context.getCacheDir());
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) os.write(buf, 0, n);
            }
            return out.getPath();
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean checkImgPathIsReal(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** One "file" part with the photo, scaled down when large; null when the path is no file. */
    public static List<MultipartBody.Part> filesToMultipartBodyParts(String path) {
        if (!checkImgPathIsReal(path)) return null;
        File file = new File(path);
        if (file.length() > COMPRESS_ABOVE) {
            File small = compress(file);
            if (small != null) file = small;
        }
        return toParts(file);
    }

    /** One "file" part with the photo as it is; null when the path is no file. */
    public static List<MultipartBody.Part> filesToMultipartBodyPartsNoCompress(String path) {
        if (!checkImgPathIsReal(path)) return null;
        return toParts(new File(path));
    }

    private static List<MultipartBody.Part> toParts(File file) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file)));
        return parts;
    }

    /** JPEG at quality 80, sampled down to at most about 1280 px on the long side. */
    private static File compress(File file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > 1280) sample *= 2;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), opts);
        if (bitmap == null) return null;
        try {
            File out = File.createTempFile("upload", ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
            return out;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
