/*
 * Wraps an EditText and a message line below it; every constructor inflates both through init. The
 * hint, error and success methods all use showMessage, which sets the text, colours it grey, red
 * or green, and makes the line visible. Only showError can also move the focus, depending on
 * errorFocusInversed. No method here hides the line again, so a later call replaces the text and
 * colour in place.
 */
package com.ixdavel.android.app.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.R;

/**
 * An account field (e-mail, phone, password) with a line under it that shows a hint, an error or
 * a confirmation.
 */
public class MeedAccountEditText extends LinearLayout {

    private static final int COLOR_HINT = Color.parseColor("#8A8A8A");
    private static final int COLOR_ERROR = Color.parseColor("#F05C5C");
    private static final int COLOR_SUCCESS = Color.parseColor("#34D37D");

    public EditText input;
    TextView messageView;
    /**
     * By default an error takes the focus to the field; inversed, the focus stays where it is.
     */
    boolean errorFocusInversed;

    public MeedAccountEditText(Context context) {
        super(context);
        init(context);
    }

    public MeedAccountEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MeedAccountEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end here, so input and messageView are set before any show method can
     * run.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.block_meed_account_edit_text, this, true);
        input = findViewById(R.id.input_et);
        messageView = findViewById(R.id.message_tv);
    }

    public void setErrorFocusInversed(boolean errorFocusInversed) {
        this.errorFocusInversed = errorFocusInversed;
    }

    public void showHint(@StringRes int messageRes) {
        showMessage(messageRes, COLOR_HINT);
    }

    public void showError(@StringRes int messageRes) {
        showMessage(messageRes, COLOR_ERROR);
        // With the default false, an error puts the focus on the input, which moves the user to
        // the field that needs fixing.
        if (!errorFocusInversed) {
            input.requestFocus();
        }
    }

    public void showSuccess(@StringRes int messageRes) {
        showMessage(messageRes, COLOR_SUCCESS);
    }

    private void showMessage(@StringRes int messageRes, int color) {
        messageView.setText(messageRes);
        messageView.setTextColor(color);
        messageView.setVisibility(VISIBLE);
    }
}
