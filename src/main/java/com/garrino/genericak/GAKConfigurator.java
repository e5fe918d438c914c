package com.garrino.genericak;

import com.garrino.genericak.libEntities.ContestTypeManager;
import com.garrino.genericak.libEntities.DataConfig;
import com.garrino.genericak.libEntities.ScreenFlow;

/** Shared configuration of the generic app; init runs before any Context, so none is used here. */
public enum GAKConfigurator {
    GAK_CONFIGURATOR;

    /** Set before the listener hears of it, so the listener may use this field. */
    public ContestTypeManager contestTypeManager;

    public void init(InitializationListener listener) {
        contestTypeManager = new ContestTypeManager();
        listener.onContestTypeManagerCreated(contestTypeManager);
        listener.onDataConfigCreated(new DataConfig());
    }

    /** Implemented by the application. */
    public interface InitializationListener {
        void onContestTypeManagerCreated(ContestTypeManager contestTypeManager);

        void onDataConfigCreated(DataConfig dataConfig);

        ScreenFlow getScreenFlow();

        boolean needRatingPopUp();
    }
}
