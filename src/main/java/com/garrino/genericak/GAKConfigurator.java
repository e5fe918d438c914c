package com.garrino.genericak;

import com.garrino.genericak.libEntities.ContestTypeManager;
import com.garrino.genericak.libEntities.DataConfig;
import com.garrino.genericak.libEntities.ScreenFlow;

/**
 * Shared configuration of the generic app: the contest types and the data configuration. Its
 * {@link #init(InitializationListener)} runs from the Application constructor, so no Context is
 * used here.
 */
public enum GAKConfigurator {
    GAK_CONFIGURATOR;

    /** Set before the listener hears of it, so the listener may use this field. */
    public ContestTypeManager contestTypeManager;

    private DataConfig mDataConfig;

    /**
     * Creates the contest type manager and the data config, and hands each to the listener.
     */
    public void init(InitializationListener listener) {
        contestTypeManager = new ContestTypeManager();
        listener.onContestTypeManagerCreated(contestTypeManager);
        mDataConfig = new DataConfig();
        listener.onDataConfigCreated(mDataConfig);
    }

    /**
     * @return the data config filled by the listener during init.
     */
    public DataConfig getDataConfig() {
        return mDataConfig;
    }

    /**
     * Implemented by the application: configures the contest types and data, and gives the
     * screen flow.
     */
    public interface InitializationListener {
        void onContestTypeManagerCreated(ContestTypeManager contestTypeManager);

        void onDataConfigCreated(DataConfig dataConfig);

        ScreenFlow getScreenFlow();

        boolean needRatingPopUp();
    }
}
