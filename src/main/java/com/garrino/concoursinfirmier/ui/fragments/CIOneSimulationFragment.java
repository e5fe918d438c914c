package com.garrino.concoursinfirmier.ui.fragments;

import com.garrino.concoursinfirmier.R;
import com.garrino.genericak.ui.fragments.GAKOneSimulationFragment;

/**
 * A fragment where simulations are displayed.
 */
public class CIOneSimulationFragment extends GAKOneSimulationFragment {
    /**
     * Get the price logo id.
     *
     * @return the drawable id of the price logo
     */
    @Override
    protected int getPriceLogoImageId() {
        // Only the logo differs from the base simulation fragment; everything else is inherited.
        return R.drawable.header_quiz_token3;
    }
}
