package com.garrino.genericak.libEntities;

import com.garrino.genericak.ui.activities.GAKHomeActivity;

/** The launcher's steps: the generic flow needs neither media download nor sign-in. */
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
