package com.ixdavel.android.app.ui.activities;

import com.ixdavel.android.app.ui.base.BaseActivity;

/**
 * Base of the screens used without a session; the progress dialog itself lives in BaseActivity.
 */
public abstract class ProgressActivity extends BaseActivity {
}
