package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.ixdavel.android.core.model.USMAppUsageSample;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * Sends the apps' usage of the last day to the server (what timed offers pay for): every
 * INTERVAL_MINUTES while the app runs, and on request. Needs the user's usage access.
 */
@Singleton
public class AppUsageScheduler {

    private static final long INTERVAL_MINUTES = 15;

    private final Application application;
    private final ApiService apiService;
    private Disposable job;
    private long lastFetch;

    @Inject
    public AppUsageScheduler(Application application, ApiService apiService) {
        this.application = application;
        this.apiService = apiService;
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public void requestUsageAccess(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
    }

    /**
     * Starts the periodic sending once; later calls keep the running one.
     */
    public void scheduleJobs() {
        if (job != null && !job.isDisposed()) {
            return;
        }
        job = Observable.interval(INTERVAL_MINUTES, INTERVAL_MINUTES, TimeUnit.MINUTES)
                .flatMapCompletable(tick -> fetchUsage(false))
                .subscribe();
    }

    /**
     * Sends the usage unless it was sent less than INTERVAL_MINUTES ago (force sends anyway).
     * Completes without sending when there is no usage access; a failed send is logged, not
     * passed on.
     */
    public Completable fetchUsage(boolean force) {
        return Completable.defer(() -> {
            long now = System.currentTimeMillis();
            if (!hasUsageAccess(application)
                    || (!force && now - lastFetch < TimeUnit.MINUTES.toMillis(INTERVAL_MINUTES))) {
                return Completable.complete();
            }
            lastFetch = now;
            return apiService.sendAppUsage(usageSamples(now)).ignoreElements();
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnError(error -> Timber.w(error, "Sending app usage failed"))
                .onErrorComplete();
    }

    private List<USMAppUsageSample> usageSamples(long now) {
        UsageStatsManager usageStats =
                (UsageStatsManager) application.getSystemService(Context.USAGE_STATS_SERVICE);
        Map<String, UsageStats> stats =
                usageStats.queryAndAggregateUsageStats(now - TimeUnit.DAYS.toMillis(1), now);
        List<USMAppUsageSample> samples = new ArrayList<>();
        for (UsageStats stat : stats.values()) {
            if (stat.getTotalTimeInForeground() > 0) {
                samples.add(new USMAppUsageSample(stat.getPackageName(),
                        stat.getTotalTimeInForeground(), new Date(stat.getLastTimeUsed())));
            }
        }
        return samples;
    }
}
