/*
 * Binds the generic application base to this app's own classes. It supplies the screen flow, the
 * notification service, the two quiz-summary activities and four engines. Each engine is built
 * lazily and kept in a field the base class declares. The two on...Created methods receive objects
 * to configure: one sets the default contest type, the other the product base key. Crash reporting
 * starts in onCreate only after the base has finished its own setup.
 */
package com.garrino.concoursinfirmier;

import com.crashlytics.android.Crashlytics;
import com.garrino.concoursinfirmier.appEntities.CIScreenFlow;
import com.garrino.concoursinfirmier.services.CINotificationService;
import com.garrino.concoursinfirmier.ui.activities.learning.CIQuizSummaryDetailActivity;
import com.garrino.concoursinfirmier.ui.activities.learning.CIQuizSummaryOverviewActivity;
import com.garrino.genericak.GAKConfigurator;
import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.libEntities.ContestTypeManager;
import com.garrino.genericak.libEntities.DataConfig;
import com.garrino.genericak.libEntities.ScreenFlow;
import com.garrino.genericak.model.ContestType;
import com.kreactive.feedget.aklead.LeadEngine;
import com.kreactive.feedget.learning.LearningProgressEngine;
import com.kreactive.feedget.learning.MediaDownloadEngine;
import com.kreactive.feedget.learning.QuizMarkEngine;

import io.fabric.sdk.android.Fabric;

public class CIApplication extends GenericAKApplication {

    @Override
    public ScreenFlow getScreenFlow() {
        return new CIScreenFlow();
    }

    @Override
    public void onCreate() {
        // Android requires Application subclasses to call through to super.onCreate; the base
        // setup therefore runs before Crashlytics is registered with Fabric.
        super.onCreate();
        Fabric.with(this, new Crashlytics());
    }

    @Override
    public void onContestTypeManagerCreated(ContestTypeManager contestTypeManager) {
        // Registers a contest type keyed INFIRMIER with the app theme as the default on the global
        // configurator's contest type manager.
        GAKConfigurator.GAK_CONFIGURATOR.contestTypeManager.setDefaultContestType(
                new ContestType("INFIRMIER", R.style.CIAppTheme));
    }

    /**
     * The reminders run through this app's service, which names its own receiver.
     */
    @Override
    protected Class<?> getNotificationServiceClass() {
        return CINotificationService.class;
    }

    @Override
    public Class<?> getQuizSummaryOverviewActivityClass() {
        return CIQuizSummaryOverviewActivity.class;
    }

    @Override
    public Class<?> getQuizSummaryDetailActivityClass() {
        return CIQuizSummaryDetailActivity.class;
    }

    @Override
    public synchronized MediaDownloadEngine getMediaDownloadEngine() {
        // The first call builds the engine and later calls return that same instance. The method
        // is synchronized on the application, so two threads making the first call together cannot
        // each build one.
        if (mMediaDownloadEngine == null) {
            mMediaDownloadEngine = new CIMediaDownloadEngine();
        }
        return mMediaDownloadEngine;
    }

    @Override
    public synchronized QuizMarkEngine getQuizMarkEngine() {
        // Same lazy, synchronized creation as the media engine, so all callers share one mark
        // engine.
        if (mQuizMarkEngine == null) {
            mQuizMarkEngine = new CIQuizMarkEngine();
        }
        return mQuizMarkEngine;
    }

    @Override
    public synchronized LearningProgressEngine getLearningProgressEngine() {
        // Same lazy pattern; a single progress engine is kept for the life of the application.
        if (mLearningProgressEngine == null) {
            mLearningProgressEngine = new CILearningProgressEngine();
        }
        return mLearningProgressEngine;
    }

    @Override
    public void onDataConfigCreated(DataConfig dataConfig) {
        // The key is written into the data config as that config is handed over.
        String appProductBaseKey = "YOUR_APP_PRODUCT_BASE_KEY";
        dataConfig.setAppProductBaseKey(appProductBaseKey);
    }

    @Override
    public synchronized LeadEngine getLeadEngine() {
        if (mLeadEngine == null) {
            mLeadEngine = new CILeadEngine();
            // setDebugMode is static and runs only when the engine is first built, so later calls
            // leave the mode untouched.
            LeadEngine.setDebugMode(false);
        }
        return mLeadEngine;
    }
}
