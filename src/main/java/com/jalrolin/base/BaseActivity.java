package com.jalrolin.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.jalrolin.utils.R;
import com.jalrolin.view.LoadingDialog;

/**
 * Base of every screen: sets the layout from getLayoutId() and then calls init(). Also the status
 * bar, the progress dialog and toasts. (The activity stack in MActivityManager fills itself from
 * the activity lifecycle.)
 */
public abstract class BaseActivity extends AppCompatActivity {
    public String TAG = getClass().getSimpleName();
    protected Bundle savedInstanceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        setContentView(getLayoutId());
        if (isImmersionBarEnabled()) {
            changeStateBarFontTextColor(getStateBarIsDark());
        }
        init();
    }

    protected abstract int getLayoutId();

    protected abstract void init();

    public BaseActivity getActivity() {
        return this;
    }

    /** The root view of the layout given by getLayoutId(). */
    public View getRootView() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Whether the status bar font follows getStateBarIsDark() on create. */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /** Dark status bar text (for light pages) unless a screen says otherwise. */
    public boolean getStateBarIsDark() {
        return true;
    }

    /** Lets the layout draw under a transparent status bar. */
    public void setImgTransparent() {
        setImgTransparent(this);
    }

    public void setImgTransparent(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Transparent status bar with the screen's font colour, for screens that skip the default. */
    public void changeStateBar() {
        setImgTransparent();
        changeStateBarFontTextColor(getStateBarIsDark());
    }

    public void changeStateBarFontTextColor(boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void startProgressDialog() {
        LoadingDialog.showDialogForLoading(this);
    }

    public void stopProgressDialog() {
        LoadingDialog.cancelDialogForLoading();
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showShortToast(int res) {
        showShortToast(getString(res));
    }

    /** A failed request: closes the progress dialog and tells the user. */
    public void error(Throwable e) {
        Log.e(TAG, "request failed", e);
        stopProgressDialog();
        showShortToast(getString(R.string.utils_net_error));
    }
}
