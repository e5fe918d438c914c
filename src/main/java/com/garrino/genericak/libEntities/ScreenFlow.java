package com.garrino.genericak.libEntities;

import com.garrino.genericak.ui.activities.GAKHomeActivity;

/**
 * The screens the launcher goes through: media download, sign-in, then the home. The generic flow
 * needs neither step.
 */
public class ScreenFlow {

    public boolean needMediaDownload() {
        return false;
    }

    public boolean needAuthentication() {
        return false;
    }

    public Class<?> getHome() {
        return GAKHomeActivity.class;
    }
}
