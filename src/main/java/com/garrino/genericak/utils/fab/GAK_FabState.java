/*
 * Lists the states a FABState can take. getDrawableId maps each one to the drawable resource id
 * that the button displays.
 */
package com.garrino.genericak.utils.fab;

import com.garrino.genericak.R;

public enum GAK_FabState {
    Next,
    ArrowRight,
    Play,
    Check;


    public int getDrawableId() {
        // This stays 0 only for a constant with no case below. All four constants have a case.
        int ret = 0;
        switch (this) {
            case Next:
                ret = R.drawable.ic_keyboard_arrow_right_white_24dp;
                break;
            case ArrowRight:
                ret = R.drawable.ic_arrow_forward_white_24dp;
                break;
            case Check:
                ret = R.drawable.ic_check_white_24dp;
                break;
            case Play:
                ret = R.drawable.ic_play_arrow_white_24dp;
                break;
        }
        return ret;
    }
}
