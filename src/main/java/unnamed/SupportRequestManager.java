/*
 * Sets up the support SDK and files data-privacy requests through it. The constructor registers
 * with the AdManager's profile store, then configures ZendeskConfig with resource values and an
 * anonymous identity. Each profile update stores the profile's share token and pushes it into the
 * SDK's custom fields. The three request methods put that token in the subject, and createRequest
 * wraps submission in a Completable that ends with the SDK callback. The static builders open the
 * SDK's support screen with a fixed contact subject per entry point.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ixdavel.android.app.IxdavelApp;
import com.ixdavel.android.app.core.exceptions.ZendeskRequestException;
import com.ixdavel.android.core.model.DeviceProfile;
import com.ixdavel.android.core.model.observer.DeviceProfileObserver;
import com.zendesk.logger.Logger;
import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration;
import com.zendesk.sdk.model.access.AnonymousIdentity;
import com.zendesk.sdk.model.access.Identity;
import com.zendesk.sdk.model.request.CreateRequest;
import com.zendesk.sdk.model.request.CustomField;
import com.zendesk.sdk.network.impl.ZendeskConfig;
import com.zendesk.sdk.support.SupportActivity;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

@Singleton
public class SupportRequestManager implements DeviceProfileObserver {

    @Inject
    public SupportRequestManager(final AdManager adManager) {
        deviceProfileManager = adManager;
        // shareCode stays null until the store calls onDeviceProfileUpdate on this observer.
        deviceProfileManager.getProfileStore().addObserver(this);

        initZendesk();
    }

    private void initZendesk() {
        // The URL, application id and OAuth client id come from string resources, and
        // IxdavelApp.getInstance() must already return the application here.
        ZendeskConfig.INSTANCE.init(
                IxdavelApp.getInstance(),
                IxdavelApp.getInstance().getString(R.string.zendesk_url),
                IxdavelApp.getInstance().getString(R.string.zendesk_application_id),
                IxdavelApp.getInstance().getString(R.string.zendesk_oauth_client_id));

        // The identity is anonymous and built with no details set.
        Identity identity = new AnonymousIdentity.Builder()
                .build();

        ZendeskConfig.INSTANCE.setIdentity(identity);

        Logger.setLoggable(false);
    }

    /**
     * The three static builders differ only in the fixed subject returned by their contact
     * configuration; each call returns a new builder.
     */
    public static SupportActivity.Builder createMainSupportBuilder() {
        return new SupportActivity.Builder()
                .withContactConfiguration(new BaseZendeskFeedbackConfiguration() {
                    @Override
                    public String getRequestSubject() {
                        return "App (Main)";
                    }
                });

    }

    public static SupportActivity.Builder createLoginSupportBuilder() {
        return new SupportActivity.Builder()
                .withContactConfiguration(new BaseZendeskFeedbackConfiguration() {
                    @Override
                    public String getRequestSubject() {
                        return "App (Login Options)";
                    }
                });
    }

    public static SupportActivity.Builder createRateSupportBuilder() {
        return new SupportActivity.Builder()
                .withContactConfiguration(new BaseZendeskFeedbackConfiguration() {
                    @Override
                    public String getRequestSubject() {
                        return "App (Rate Dialog)";
                    }
                });
    }

    /**
     * shareCode is read now, when the Completable is built, so the subject holds the code current
     * at this call, or null before any profile update.
     */
    public Completable requestDataDownload() {
        return createRequest(
                IxdavelApp.getInstance().getString(R.string.user_wants_to_download_data, shareCode),
                "Download data request", null);
    }

    /**
     * A null or empty reason falls back to the default description; for example, an empty string
     * gives Change data request.
     */
    public Completable requestDataAdjustment(final String requestReason) {
        return createRequest(
                IxdavelApp.getInstance().getString(R.string.user_wants_to_adjust_data, shareCode),
                TextUtils.isEmpty(requestReason) ? "Change data request" : requestReason, null);
    }

    public Completable requestDataDeletion() {
        return createRequest(
                IxdavelApp.getInstance().getString(R.string.user_wants_to_delete_data, shareCode),
                "Delete data request", null);
    }

    /**
     * Nothing is sent until subscription, and each subscription builds and submits a fresh
     * request, so subscribing twice files two requests.
     */
    private Completable createRequest(final String subject, final String description, @Nullable final List<String> tags) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter e) throws Exception {

                final CreateRequest request = new CreateRequest();
                request.setSubject(subject);
                request.setDescription(description);
                if (tags != null) {
                    request.setTags(tags);
                }
                request.setCustomFields(new ArrayList<CustomField>() {
                    {
                        // The field id is parsed from a string resource; a non-numeric value
                        // throws NumberFormatException, which Completable.create delivers as
                        // onError. This code is read at subscribe time, so it can differ from the
                        // subject's: built with code A, profile updated to B, then subscribed,
                        // gives subject A and field B.
                        add(new CustomField(Long.parseLong(IxdavelApp.getInstance().getString(R.string.zendesk_share_code_id_long)),
                                shareCode));
                    }
                });

                submitRequest(e, request);
            }
        });
    }

    private void submitRequest(final CompletableEmitter e, CreateRequest request) {
        // The emitter finishes only when the SDK calls onSuccess or onError.
        ZendeskConfig.INSTANCE.provider().requestProvider().createRequest(request, new ZendeskCallback() {
            @Override
            public void onSuccess(Object o) {
                onRequestCreated((CreateRequest) o);
            }

            public void onRequestCreated(CreateRequest p1) {
                e.onComplete();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // Subscribers receive failures wrapped in ZendeskRequestException carrying the
                // SDK's ErrorResponse.
                e.onError(new ZendeskRequestException(errorResponse));
            }
        });
    }

    private final AdManager deviceProfileManager;
    /**
     * Last share token seen; null until the first profile update.
     */
    private String shareCode;

    @Override
    public void onDeviceProfileUpdate(DeviceProfile deviceProfile) {
        updateShareCode(deviceProfile.shareToken);
    }

    /**
     * createRequest attaches the field to each request it builds, while this also pushes the same
     * field into ZendeskConfig.INSTANCE, so the shared SDK configuration follows every new code.
     */
    private void updateShareCode(final String newCode) {
        shareCode = newCode;

        ArrayList<CustomField> customFields = new ArrayList<CustomField>() {
            {
                add(new CustomField(Long.parseLong(IxdavelApp.getInstance().getString(R.string.zendesk_share_code_id_long)),
                        newCode));
            }
        };
        ZendeskConfig.INSTANCE.setCustomFields(customFields);
    }
}
