package com.ixdavel.android.app.ui.activities;

import android.graphics.Rect;
import android.view.View;

import com.ixdavel.android.app.ui.base.BaseActivity;
import com.ixdavel.android.core.bus.KeyboardVisibilityChangedEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the screens used without a session; the progress dialog itself lives in BaseActivity.
 * Posts a KeyboardVisibilityChangedEvent whenever the keyboard shows or hides (the basic-data form
 * of the login screens follows it).
 */
public abstract class ProgressActivity extends BaseActivity {

    private boolean keyboardVisible;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        watchKeyboard();
    }

    // The keyboard counts as shown while it covers more than a quarter of the screen.
    private void watchKeyboard() {
        final View root = findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = root.getRootView().getHeight();
            if (height == 0 || visible.bottom == 0) {
                return;
            }
            boolean shown = height - visible.bottom > height / 4;
            if (shown != keyboardVisible) {
                keyboardVisible = shown;
                EventBus.getDefault().post(new KeyboardVisibilityChangedEvent(shown));
            }
        });
    }
}
