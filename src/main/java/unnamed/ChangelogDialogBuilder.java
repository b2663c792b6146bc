package unnamed;

import com.ixdavel.android.core.bus.DisposeAllEvent;

public class ChangelogDialogBuilder extends DialogBuilderBase
{
    @Override
    public AppDialog createDialog()
    {
        return super.createDialog();
    }

    @EventSubscriber
    public void onDisposeAllEvent(DisposeAllEvent e)
    {
        // Drops this builder's disposables whenever a DisposeAllEvent arrives.
        clearDisposables();
    }

    @Override
    public String getDialogName()
    {
        return "ChangelogDialogBuilder";
    }

    protected ChangelogDialogBuilder()
    {
        // The base builder is always given null.
        super(null);
    }
}
