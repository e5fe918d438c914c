/*
 * Sets up the application process for the learning app. The constructor publishes the instance as
 * a static context and starts the shared configurator. As that configurator's initialization
 * listener, the class sets a default contest type once the contest manager exists. onCreate then
 * prepares network and lead tracking, statistics, debug flags, gamification, notifications and a
 * launch counter in a fixed order. The engine getters are synchronized and build each engine once
 * on first use, and some also refresh the user or context on every call. The class also relays
 * whole-quiz media download events to notifications and forwards analytics calls to a statistics
 * wrapper.
 */
package com.garrino.genericak;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.garrino.genericak.ads.AdEngineHelper;
import com.garrino.genericak.ads.GAKAdEngine;
import com.garrino.genericak.libEntities.ContestTypeManager;
import com.garrino.genericak.libEntities.DataConfig;
import com.garrino.genericak.libEntities.GAKQuizViewEngine;
import com.garrino.genericak.libEntities.ScreenFlow;
import com.garrino.genericak.model.ContestType;
import com.garrino.genericak.receivers.NetworkChangeReceiver;
import com.garrino.genericak.services.GAKQuizService;
import com.garrino.genericak.services.GenericAKContentAccessService;
import com.garrino.genericak.services.NotificationService;
import com.garrino.genericak.stats.StatisticsWrapper;
import com.garrino.genericak.ui.activities.learning.GenericAKQuizSummaryDetailActivity;
import com.garrino.genericak.ui.activities.learning.GenericAKQuizSummaryOverviewActivity;
import com.garrino.genericak.utils.NotificationBuilderUtils;
import com.garrino.genericak.utils.PreferencesHelper;
import com.facebook.AppEventsLogger;
import com.facebook.Request;
import com.facebook.Response;
import com.kreactive.feedget.aklead.LeadEngine;
import com.kreactive.feedget.appproduct.AppProductEngine;
import com.kreactive.feedget.contentaccess.ContentAccessEngine;
import com.kreactive.feedget.learning.KTLearningApplication;
import com.kreactive.feedget.learning.LearningProgressEngine;
import com.kreactive.feedget.learning.MediaDownloadEngine;
import com.kreactive.feedget.learning.QuizGeneratorEngine;
import com.kreactive.feedget.learning.QuizMarkEngine;
import com.kreactive.feedget.learning.QuizViewEngine;
import com.kreactive.feedget.learning.receivers.MediaDownloadReceiver;
import com.kreactive.feedget.mediametrie.KTMediaMetrie;
import com.kreactive.feedget.networkclient.GenericHttpClient;

/**
 * Main Aplication class for the project
 *         <p/>
 *         KTLearningApplication subClass
 */
public class GenericAKApplication extends KTLearningApplication
        implements Request.Callback, MediaDownloadReceiver.AllQuizMediaDownloadListener,
        GAKConfigurator.InitializationListener {
    private static final String TAG = GenericAKApplication.class.getSimpleName();

    /**
     * Constant about the debug mode
     */
    public static final boolean DEBUG_MODE = false;


    /**
     * AdMob Device test logs
     */
    public static final String ADMOB_DEVICE_TEST_1 = "47AA6C456E7254FBE8F9A2DD18127F6E";

    /**
     * AdMob Device test logs
     */
    public static final String ADMOB_DEVICE_TEST_2 = "7D55C8F8B4E1E6810F421CBFBBC1279E";

    /**
     * Static handle to the application, assigned in the constructor, so it is available from
     * configurator initialization onward, before onCreate saves the base instance.
     */
    public static Context AppContext;

    /**
     * Non-null only while a receiver is registered; its null state is what
     * registerDownloaderNotification and unregisterDownloaderNotification test.
     */
    private MediaDownloadReceiver mMediaDownloadReceiver;

    /**
     * Created in onCreate, so getNetworkChangeReceiver returns null before that.
     */
    private NetworkChangeReceiver mNetworkChangeReceiver;

    /**
     * Null until initStats runs, which is why the activity-track overrides check it before use.
     */
    private KTMediaMetrie mMediaMetrieTracker;

    private StatisticsWrapper mStatsWrapper;

    /**
     * Filled in onCreate through getGamificationEngine, which also builds it on demand if it is
     * asked for earlier.
     */
    protected GenericAKGamificationEngine mGamificationEngine;

    /**
     * Created on the first getAdsEngine call; the ads engine itself comes from this helper.
     */
    protected AdEngineHelper mAdEngineHelper = null;

    protected AppProductEngine mAppProductEngine;

    protected LeadEngine mLeadEngine;

    /**
     * Standard constructor.
     */
    public GenericAKApplication() {
        // AppContext is assigned before the configurator starts, so code reached from its init can
        // already use it.
        super();

        // Get the application context
        AppContext = this;

        // Init the GAK AppConfigurator
        initGAKConfigurator();
    }

    /**
     * @see KTLearningApplication#getInstance()
     */
    public static GenericAKApplication getInstance() {
        // onCreate assigns sAppInstance to this application, so from then on the cast returns this
        // object.
        return (GenericAKApplication) sAppInstance;
    }

    /**
     * Called when the application is started. Initialization of the
     * {@link com.kreactive.feedget.aklead.LeadEngine}.
     * <p/>
     * Instantiating the {@link NetworkChangeReceiver} to catch the network
     * modification.
     */
    @Override
    public void onCreate() {
        // Base initialization runs first, so everything below can rely on what the base class
        // prepares.
        super.onCreate();

        // Only constructed here; callers obtain it through getNetworkChangeReceiver.
        mNetworkChangeReceiver = new NetworkChangeReceiver();

        // Initialization of the lead tracking provider.
        getLeadEngine();

        // Save the application instance
        sAppInstance = this;

        // Analytics / stats
        initStats();

        // Statistics are set up before the gamification engine, the notification services and the
        // launch counter, so tracking is ready for the rest of start-up.
        initDebugMode();

        // Init the gamification engine
        mGamificationEngine = getGamificationEngine();

        // Reset the number of quizzes answered in a row (in gamification context)
        PreferencesHelper.resetNbQuizInARow(this);

        // If needed, set up notifications
        if (getResources().getBoolean(R.bool.GAK_notification)) {
            // Notification configuration: check and create install notification
            ensureInstallNotifications();

            // Notification configuration: get or update user notifications
            ensureUserNotifications();
        }

        // Increment the number of app opening
        incrementAppLaunch();
    }

    /**
     * @return the userEngine.
     * @see KTLearningApplication#getUserEngine()
     */
    @Override
    synchronized public GenericAKUserEngine getUserEngine() {
        // The engine is created once, but setCurrentUser runs on every call, so each caller gets
        // it with its current user set from this context.
        if (mUserEngine == null) {
            mUserEngine = new GenericAKUserEngine();
        }
        ((GenericAKUserEngine) mUserEngine).setCurrentUser(this);
        return (GenericAKUserEngine) mUserEngine;
    }

    /**
     * Runs from the constructor, before onCreate, so configuration exists before any engine is
     * requested.
     */
    private void initGAKConfigurator() {
        // Use the GAK main configurator
        GAKConfigurator.GAK_CONFIGURATOR.init(this);
    }

    /**
     * @see com.garrino.genericak.GAKConfigurator.InitializationListener
     */
    @Override
    public void onContestTypeManagerCreated(ContestTypeManager contestTypeManager) {
        // Configure the contest here
        GAKConfigurator.GAK_CONFIGURATOR.contestTypeManager.setDefaultContestType(new ContestType(
                "DEFAULT",
                R.style.GAKDefaultTheme));
    }

    /**
     * @see GAKConfigurator.InitializationListener
     */
    @Override
    public void onDataConfigCreated(DataConfig dataConfig) {
        // Configure the data access & persistence
    }

    /**
     * A new, empty flow is returned on each call, so callers never share one instance.
     */
    @Override
    public ScreenFlow getScreenFlow() {
        // Build the screens navigation here
        return new ScreenFlow();
    }

    @Override
    public boolean needRatingPopUp() {
        // The rating pop-up is always requested by this application.
        return true;
    }

    /**
     * Must run before any analytics method, since those call mStatsWrapper without a null check.
     */
    protected void initStats() {
        // Init the various tracking systems

        mStatsWrapper = new StatisticsWrapper(this);

        mMediaMetrieTracker = KTMediaMetrie.getInstance(getApplicationContext(), getMediaMetrieAppName());
        mMediaMetrieTracker.setDebugMode(DEBUG_MODE);
    }

    private String getMediaMetrieAppName() {
        // An empty media-measurement name falls back to the application's own name.
        String appName = getString(R.string.GAK_mediaMetrieAppname);
        if (TextUtils.isEmpty(appName)) {
            appName = getString(R.string.app_name);
        }
        return appName;
    }

    @TargetApi(9)
    protected void initDebugMode() {
        // The HTTP client's debug output follows the same DEBUG_MODE flag as the other engines.
        GenericHttpClient.setDebugMode(DEBUG_MODE);
    }

    private void ensureInstallNotifications() {
        // The install notification service is started only while preferences report that the
        // install notification has not been created.
        if (!PreferencesHelper.isInstallNotificationCreated(this)) {
            // Launch the service in order to create the install notification
            Intent notificationIntent = new Intent(this, getNotificationServiceClass());

            // The action string tells the notification service which job to run; both notification
            // methods use the same service class with different actions.
            notificationIntent.setAction("com.garrino.genericak.ACTION_INIT_INSTALL_NOTIFICATION");
            startService(notificationIntent);
        }
    }

    /**
     * Unlike the install notification, this service is started on every launch whenever the
     * notification flag is on.
     */
    private void ensureUserNotifications() {
        // Launch the service in order to create or update the user
        // notifications
        Intent notificationIntent = new Intent(this, getNotificationServiceClass());

        notificationIntent.setAction("com.garrino.genericak.ACTION_INIT_OR_UPDATE_USER_NOTIFICATION");
        startService(notificationIntent);
    }

    private void incrementAppLaunch() {
        PreferencesHelper.incrementCurrentAppLaunchNumber(this);
    }

    /**
     * Hook for subclasses to send both notification intents to another service.
     */
    protected Class<?> getNotificationServiceClass() {
        return NotificationService.class;
    }

    @Override
    public void addActivityTrack() {
        super.addActivityTrack();
        // Each tracked activity is also reported to the media-measurement tracker once it exists.
        if (mMediaMetrieTracker != null) {
            mMediaMetrieTracker.addActivityTrack();
        }
    }

    @Override
    public void removeActivityTrack() {
        super.removeActivityTrack();
        if (mMediaMetrieTracker != null) {
            mMediaMetrieTracker.deleteActivityTrack();
        }
    }

    /**
     * @return true if the application is in foreground.
     */
    public boolean isApplicationOnFront() {
        // mActivityCount comes from the base class; any count above zero, for example one visible
        // activity, reports the app as in front.
        return (mActivityCount > 0);
    }

    /**
     * @return NetworkChangeReceiver, BroadcastReceiver which catch network
     * change.
     */
    public NetworkChangeReceiver getNetworkChangeReceiver() {
        return mNetworkChangeReceiver;
    }

    public synchronized GAKAdEngine getAdsEngine() {
        // The helper is built lazily under the lock, so concurrent callers share one helper.
        if (mAdEngineHelper == null) {
            mAdEngineHelper = new AdEngineHelper();
        }

        return mAdEngineHelper.getAdsEngine();
    }

    /**
     * The product engine's debug flag is set once, at creation.
     */
    public synchronized AppProductEngine getAppProductEngine() {
        if (mAppProductEngine == null) {
            mAppProductEngine = new GenericAKAppProductEngine(this);
            GenericAKAppProductEngine.setDebugMode(DEBUG_MODE);
        }

        return mAppProductEngine;
    }

    /**
     * Manual tracking.
     */
    public void pingFacebook() {
        // Activate facebook tracking
        String facebookAppId = getString(R.string.GAK_facebookAppId);
        // Facebook app activation is skipped when no app id is configured.
        if (!TextUtils.isEmpty(facebookAppId)) {
            AppEventsLogger.activateApp(this, facebookAppId);
        }
    }

    /**
     * @see Request.Callback#onCompleted(Response)
     */
    @Override
    public void onCompleted(Response response) {
        // do Nothing
    }

    /**
     * @see KTLearningApplication#getMediaDownloadEngine()
     */
    @Override
    synchronized public MediaDownloadEngine getMediaDownloadEngine() {
        // Created once on first request and reused afterwards.
        if (mMediaDownloadEngine == null) {
            mMediaDownloadEngine = new GenericAKMediaDownloadEngine();
        }
        return mMediaDownloadEngine;
    }

    /**
     * Register download notification receiver.
     */
    public void registerDownloaderNotification() {
        // The receiver is created, with this application as its all-quiz listener, and registered
        // only when none exists, so it is registered once. Unregistering clears the field, so the
        // next call builds a new one.
        if (mMediaDownloadReceiver == null) {
            mMediaDownloadReceiver = new MediaDownloadReceiver();
            mMediaDownloadReceiver.registerAllQuizListener(this);
            // Local broadcasts reach only receivers in this process, so download events stay
            // inside the app.
            LocalBroadcastManager.getInstance(this).registerReceiver(
                    mMediaDownloadReceiver, MediaDownloadReceiver.getIntentFilter());
        }
    }

    /**
     * Unregister download notification receiver.
     */
    private void unregisterDownloaderNotification() {
        if (mMediaDownloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(
                    mMediaDownloadReceiver);
            // Clearing the field lets the next registerDownloaderNotification build and register a
            // fresh receiver.
            mMediaDownloadReceiver = null;
        }
    }

    /**
     * @see MediaDownloadReceiver.AllQuizMediaDownloadListener#onAllQuizMediaDownloadStarted()
     */
    @Override
    public void onAllQuizMediaDownloadStarted() {
        NotificationBuilderUtils.createAndSendStartedDownloadNotification(this);
    }

    /**
     * @see MediaDownloadReceiver.AllQuizMediaDownloadListener#onAllQuizMediaDownloadProgressed(float)
     */
    @Override
    public void onAllQuizMediaDownloadProgressed(float percent) {
        // Send a notification to show download's progress
        NotificationBuilderUtils.createAndSendOnProgressedDownloadNotification(this, (int) percent);
    }

    /**
     * @see MediaDownloadReceiver.AllQuizMediaDownloadListener#onAllQuizMediaDownloadCompleted()
     */
    @Override
    public void onAllQuizMediaDownloadCompleted() {
        // The final notification is sent before the receiver is dropped, so no later event can
        // follow it.
        NotificationBuilderUtils.createAndSendOnCompletedDownloadNotification(this);

        unregisterDownloaderNotification();
    }

    /**
     * @see MediaDownloadReceiver.AllQuizMediaDownloadListener#onAllQuizMediaDownloadFailed()
     */
    @Override
    public void onAllQuizMediaDownloadFailed() {
        // Send a notification to warn the user that the download fail.
        NotificationBuilderUtils.createAndSendOnFailedDownloadNotification(this);

        // Failure also ends the download session, leaving the receiver unregistered just as after
        // completion.
        unregisterDownloaderNotification();
    }

    public void analyticsTrackView(int screenNameRessourceId) {
        // The analytics overloads accept either a string resource id or a literal screen name and
        // pass it to the wrapper.
        mStatsWrapper.trackView(screenNameRessourceId);
    }

    public void analyticsTrackView(String screenName) {
        mStatsWrapper.trackView(screenName);
    }

    public void analyticsTrackAction(int screenName, String action) {
        mStatsWrapper.trackAction(screenName, action);
    }

    public void analyticsTrackAction(String screenName, String action) {
        mStatsWrapper.trackAction(screenName, action);
    }

    public void analyticsTrackEvent(String category, String action, String label, Long value) {
        // The value is boxed and passed to the wrapper as given, null included.
        mStatsWrapper.trackEvent(category, action, label, value);
    }

    /**
     * @see KTLearningApplication#getContentAccessServiceClass()
     */
    @Override
    public Class<?> getContentAccessServiceClass() {
        // Class hooks that the base application uses to start this app's own service and summary
        // activities.
        return GenericAKContentAccessService.class;
    }

    /**
     * @see KTLearningApplication#getQuizSummaryDetailActivityClass()
     */
    @Override
    public Class<?> getQuizSummaryDetailActivityClass() {
        return GenericAKQuizSummaryDetailActivity.class;
    }

    /**
     * @see KTLearningApplication#getQuizSummaryOverviewActivityClass()
     */
    @Override
    public Class<?> getQuizSummaryOverviewActivityClass() {
        return GenericAKQuizSummaryOverviewActivity.class;
    }

    /**
     * @return the lead engine.
     */
    synchronized public LeadEngine getLeadEngine() {
        // The lead engine's debug flag is set once, when the engine is first created in onCreate.
        if (mLeadEngine == null) {
            mLeadEngine = new GenericAKLeadEngine();
            LeadEngine.setDebugMode(DEBUG_MODE);
        }
        return mLeadEngine;
    }

    /**
     * @see KTLearningApplication#getLearningProgressEngine()
     */
    @Override
    synchronized public LearningProgressEngine getLearningProgressEngine() {
        if (mLearningProgressEngine == null) {
            mLearningProgressEngine = new GenericAKLearningProgressEngine();
        }
        return mLearningProgressEngine;
    }

    /**
     * @see KTLearningApplication#getQuizViewEngine()
     */
    @Override
    synchronized public QuizViewEngine getQuizViewEngine() {
        if (mQuizViewEngine == null) {
            mQuizViewEngine = new GAKQuizViewEngine();
        }
        return mQuizViewEngine;
    }

    /**
     * @return GamificationEngine, Gamification engine.
     */
    synchronized public GenericAKGamificationEngine getGamificationEngine() {
        // onCreate calls this, so the engine normally exists from start-up on.
        if (mGamificationEngine == null) {
            mGamificationEngine = new GenericAKGamificationEngine(this);
        }
        return mGamificationEngine;
    }

    /**
     * @see KTLearningApplication#getContentAccessEngine()
     */
    @Override
    synchronized public ContentAccessEngine getContentAccessEngine() {
        if (mContentAccessEngine == null) {
            // The debug flag is applied only when the engine is first built.
            mContentAccessEngine = new ContentAccessEngine(this);
            ContentAccessEngine.setDebugMode(DEBUG_MODE);
        }
        // The user id is set again on every call from the user engine's default user, so the
        // engine follows the current user.
        mContentAccessEngine.setUserId(getUserEngine().getDefaultUserId(this));
        return mContentAccessEngine;
    }

    /**
     * @see KTLearningApplication#getQuizGeneratorEngine()
     */
    @Override
    synchronized public QuizGeneratorEngine getQuizGeneratorEngine() {
        if (mQuizGeneratorEngine == null) {
            // The context is set on every call, not only at creation, so the engine always holds
            // this application.
            mQuizGeneratorEngine = new GAKQuizGeneratorEngine();
        }
        ((GAKQuizGeneratorEngine) mQuizGeneratorEngine).setContext(this);
        return mQuizGeneratorEngine;
    }

    /**
     * @see KTLearningApplication#getQuizServiceClass()
     */
    @Override
    public Class<?> getQuizServiceClass() {
        return GAKQuizService.class;
    }

    /**
     * @return the quizMarkEngine
     */
    @Override
    synchronized public QuizMarkEngine getQuizMarkEngine() {
        if (mQuizMarkEngine == null) {
            // Built once on first request and shared by all later callers.
            mQuizMarkEngine = new GAKQuizMarkEngine();
        }
        return mQuizMarkEngine;
    }

}
