/*
 * Stacks four child views in one frame and shows exactly one of them at a time through initState.
 * The constructor inflates the loading, empty and error views and wires the two buttons to
 * listener fields. It then asks the subclass for the data view and adds it on top. The page starts
 * in the loading state.
 */
package com.jalrolin.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalrolin.utils.R;

/**
 * A page that shows one of four states: loading, the data view (built at once by
 * onCreateSuccessView), empty (title, hint, button) or error (retry button).
 * The state views come from layout utils_layout_loading_page.
 */
public abstract class LoadingPage extends FrameLayout {
    public enum ResultState {STATE_LOADING, STATE_SUCCESS, STATE_EMPTY, STATE_ERROR}

    public interface ClickListener {
        void click();
    }

    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private final View successView;
    private ClickListener emptyClickListener;
    private ClickListener errorClickListener;

    public LoadingPage(Context context) {
        super(context);
        inflate(context, R.layout.utils_layout_loading_page, this);
        loadingView = findViewById(R.id.ll_loading);
        emptyView = findViewById(R.id.ll_empty);
        errorView = findViewById(R.id.ll_error);
        // The listeners are looked up at click time, so they may be set at any point after
        // construction.
        findViewById(R.id.bt_empty).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emptyClickListener != null) emptyClickListener.click();
            }
        });
        findViewById(R.id.bt_error).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorClickListener != null) errorClickListener.click();
            }
        });
        // This runs inside the constructor, so fields that a subclass sets in its own constructor
        // or initializers are still unset when onCreateSuccessView runs.
        successView = onCreateSuccessView();
        addView(successView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initState(ResultState.STATE_LOADING);
    }

    public abstract View onCreateSuccessView();

    /**
     * Every call sets all four views, so nothing from the previous state needs undoing.
     */
    public void initState(ResultState state) {
        loadingView.setVisibility(state == ResultState.STATE_LOADING ? VISIBLE : GONE);
        successView.setVisibility(state == ResultState.STATE_SUCCESS ? VISIBLE : GONE);
        emptyView.setVisibility(state == ResultState.STATE_EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(state == ResultState.STATE_ERROR ? VISIBLE : GONE);
    }

    /** Texts of the empty page; an empty button text hides its button. */
    public void showEmptyBt(String title, String sub, String buttonText) {
        ((TextView) findViewById(R.id.tv_empty_title)).setText(title);
        ((TextView) findViewById(R.id.tv_empty_sub)).setText(sub);
        TextView bt = findViewById(R.id.bt_empty);
        bt.setText(buttonText);
        // A null or "" button text hides the button, and its listener stays set.
        bt.setVisibility(buttonText == null || buttonText.isEmpty() ? GONE : VISIBLE);
    }

    public void setEmptyClickListener(ClickListener listener) {
        emptyClickListener = listener;
    }

    public void setErrorClickListener(ClickListener listener) {
        errorClickListener = listener;
    }
}
