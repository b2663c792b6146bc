/*
 * Dialog builder whose build returns the base class result unchanged and whose dialog name is a
 * fixed string; when the event bus delivers a DisposeAllEvent, it clears its disposables.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixdavel.android.core.bus.DisposeAllEvent;

import org.greenrobot.eventbus.Subscribe;

public class ChangelogDialogBuilder extends DialogBuilderBase
{
    @Override
    public MaterialDialog build()
    {
        return super.build();
    }

    @Subscribe
    public void onDisposeAllEvent(DisposeAllEvent e)
    {
        clearDisposables();
    }

    @Override
    public String getDialogName()
    {
        return "ChangelogDialogBuilder";
    }

    protected ChangelogDialogBuilder()
    {
        super(null);
    }
}
