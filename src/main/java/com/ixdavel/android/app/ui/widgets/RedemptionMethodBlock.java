/*
 * Displays one redemption method, picked by Kind, as a label, the value and an action button. The
 * constructor injects its dependencies from the app component, then inflates the layout and sends
 * button clicks through RedemptionMethodBlockClickListener to handleClick. bind has to run before
 * a click, because it stores the kind and value that handleClick reads. CODE and PIN copy the
 * value to the clipboard. CODE_URL and VENDOR_URL open the value through the hosting BaseActivity.
 * Every kind logs its own analytics event first.
 */
package com.ixdavel.android.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.base.BaseActivity;

import javax.inject.Inject;

import unnamed.AnalyticsManager;
import unnamed.ClipboardUtils;
import unnamed.DeviceInfoFields;
import unnamed.R;
import unnamed.RedemptionMethodBlockClickListener;
import unnamed.ToastUtils;

/**
 * One way of using a redeemed gift: a code or a PIN the button copies, or a URL the button opens.
 */
public class RedemptionMethodBlock extends LinearLayout {

    public enum Kind { CODE, PIN, CODE_URL, VENDOR_URL }

    @Inject public AnalyticsManager analyticsManager;
    @Inject public DeviceInfoFields deviceInfoFields;

    TextView labelText;
    TextView valueText;
    Button actionButton;

    Kind kind;
    String value;

    public RedemptionMethodBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // When the view is rendered in a layout editor, injection is skipped, so analyticsManager
        // and deviceInfoFields stay null there.
        if (!isInEditMode()) {
            IxdavelApp.getInstance().getComponent().inject(this);
        }
        LayoutInflater.from(context).inflate(R.layout.block_redemption_method, this, true);
        labelText = findViewById(R.id.label_tv);
        valueText = findViewById(R.id.value_tv);
        actionButton = findViewById(R.id.action_b);
        actionButton.setOnClickListener(RedemptionMethodBlockClickListener.create(this));
    }

    public void bind(Kind kind, String value) {
        this.kind = kind;
        this.value = value;
        // CODE_URL and VENDOR_URL share the default branch, so both show the URL label and an open
        // button.
        switch (kind) {
            case CODE:
                labelText.setText(R.string.redemption_code);
                actionButton.setText(R.string.copy);
                break;
            case PIN:
                labelText.setText(R.string.redemption_pin);
                actionButton.setText(R.string.copy);
                break;
            default:
                labelText.setText(R.string.redemption_url);
                actionButton.setText(R.string.open);
                break;
        }
        valueText.setText(value);
        setVisibility(VISIBLE);
    }

    /**
     * Tracking runs before the copy or the URL open in every branch, so the event is logged even
     * if the action itself then fails.
     */
    public static void handleClick(RedemptionMethodBlock block, View view) {
        switch (block.kind) {
            case CODE:
                block.analyticsManager.getAppTracker().codeRedemptionMethod();
                block.copyValue();
                break;
            case PIN:
                block.analyticsManager.getAppTracker().pinRedemptionMethod();
                block.copyValue();
                break;
            case CODE_URL:
                block.analyticsManager.getAppTracker().codeUrlRedemptionMethod();
                ((BaseActivity) block.getContext()).openUrl(block.value);
                break;
            default:
                block.analyticsManager.getAppTracker().vendorRedemption();
                ((BaseActivity) block.getContext()).openUrl(block.value);
                break;
        }
    }

    void copyValue() {
        // The shown label, for example the code or PIN label, is passed along with the value, and
        // a toast then confirms the copy.
        ClipboardUtils.copyToClipboard(getContext(), labelText.getText(), value);
        ToastUtils.show(R.string.copied_to_clipboard);
    }
}
