/*
 * Describes this app's screen flow to the generic base: no media download step, authentication
 * required, and CIHomeActivity as the home screen.
 */
package com.garrino.concoursinfirmier.appEntities;

import com.garrino.concoursinfirmier.ui.activities.CIHomeActivity;
import com.garrino.genericak.libEntities.ScreenFlow;

public class CIScreenFlow extends ScreenFlow {

    @Override
    public boolean needMediaDownload() {
        return false;
    }

    @Override
    public boolean needAuthentication() {
        return true;
    }

    @Override
    public Class<?> getHome() {
        return CIHomeActivity.class;
    }
}
