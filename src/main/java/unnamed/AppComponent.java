package unnamed;

import android.app.Application;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.ui.MainActivity;
import com.ixdavel.android.app.ui.history.HistoryActivity;
import com.ixdavel.android.app.ui.legal.LegalInfoUpdatedActivity;
import com.ixdavel.android.app.ui.legal.changes.LegalDataChangesActivity;
import com.ixdavel.android.app.ui.login.LandingActivity;
import com.ixdavel.android.app.ui.login.LoginActivity;
import com.ixdavel.android.app.ui.login.meed.MeedLoginActivity;
import com.ixdavel.android.app.ui.login.meed.MeedLoginHelpActivity;
import com.ixdavel.android.app.ui.notifications.NotificationSettingsActivity;
import com.ixdavel.android.app.ui.redeem.GiftDetailsActivity;
import com.ixdavel.android.app.ui.redeem.GiftsActivity;
import com.ixdavel.android.app.ui.redeem.RedeemActivity;
import com.ixdavel.android.app.ui.share.ShareAppActivity;
import com.ixdavel.android.app.ui.share.SharingStatsActivity;
import com.ixdavel.android.app.ui.share.SharingV2Activity;
import com.ixdavel.android.app.ui.splash.SplashActivity;
import com.ixdavel.android.app.ui.widgets.AgePickerBlock;
import com.ixdavel.android.app.ui.widgets.RedemptionMethodBlock;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;

/**
 * The app's one object graph. IxdavelApp builds it with its Application and hands it out through
 * getComponent(); each class below fills its injected fields by calling inject(this).
 */
@Singleton
@Component(modules = {AppModule.class, ResourceModule.class, BindingModule.class})
public interface AppComponent {

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }

    void inject(IxdavelApp app);

    // Activities
    void inject(SplashActivity activity);
    void inject(MainActivity activity);
    void inject(NotificationSettingsActivity activity);
    void inject(LandingActivity activity);
    void inject(LoginActivity activity);
    void inject(MeedLoginActivity activity);
    void inject(MeedLoginHelpActivity activity);
    void inject(LegalInfoUpdatedActivity activity);
    void inject(LegalDataChangesActivity activity);
    void inject(RedeemActivity activity);
    void inject(GiftsActivity activity);
    void inject(GiftDetailsActivity activity);
    void inject(HistoryActivity activity);
    void inject(ShareAppActivity activity);
    void inject(SharingV2Activity activity);
    void inject(SharingStatsActivity activity);

    // Fragments
    void inject(BaseFragment fragment);
    void inject(LandingFragment fragment);
    void inject(BasicDataFragment fragment);
    void inject(MeedLoginOptionsFragment fragment);
    void inject(AppOffersTabFragment fragment);
    void inject(OfferWallFragment fragment);
    void inject(ActiveTimedOffersFragment fragment);
    void inject(RedeemTabFragment fragment);
    void inject(ShareTabFragment fragment);
    void inject(ShareV2Fragment fragment);
    void inject(SuperSharerReferralsFragment fragment);
    void inject(RegularSharerReferralsFragment fragment);
    void inject(WeeklySharingStatsFragment fragment);
    void inject(LegalDataChangesFragment fragment);

    // Dialogs
    void inject(DialogBuilderBase dialog);
    void inject(ErrorDialogBuilder dialog);
    void inject(LoginErrorDialogBuilder dialog);
    void inject(EditEmailDialog dialog);
    void inject(MainDebugDialog dialog);
    void inject(EnrollDebugDialog dialog);
    void inject(RateUsDialogBuilder dialog);
    void inject(RewardDialogBuilder dialog);
    void inject(RewardGroupDialogBuilder dialog);
    void inject(InstallOfferDialog dialog);
    void inject(TimedOfferDialog dialog);
    void inject(RequestAppUsagePermissionDialog dialog);
    void inject(ActiveTimedOffersLimitReachedDialogBuilder dialog);
    void inject(UserUnderagedDialogBuilder dialog);
    void inject(TermsAndPrivacyDialog dialog);
    void inject(DataRequestReceivedDialog dialog);
    void inject(AdjustDataDialog dialog);
    void inject(DeleteDataDialog dialog);

    // Others
    void inject(TimedOfferRoundAdapter adapter);
    void inject(AgePickerBlock block);
    void inject(RedemptionMethodBlock block);
    void inject(SessionTracker tracker);
}
