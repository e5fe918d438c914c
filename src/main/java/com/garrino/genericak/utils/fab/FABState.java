/*
 * Floating action button whose icon and visibility follow one GAK_FabState: setState shows that
 * state's drawable, or clears the icon and hides the button on null, and getCurrentState returns
 * the last value set.
 */
package com.garrino.genericak.utils.fab;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

public class FABState extends FloatingActionButton {

    private GAK_FabState currentState;

    public FABState(Context context) {
        super(context);
    }

    public FABState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FABState(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setState(GAK_FabState s){
        // Setting the same state again does nothing. Because currentState starts null, a first
        // setState(null) leaves the button exactly as it was created.
        if(s != currentState){
            currentState = s;
            if(currentState != null ) {
                setImageResource(currentState.getDrawableId());
                show();
            }
            else {
                setImageDrawable(null);
                hide();
            }
        }
    }

    public GAK_FabState getCurrentState()
    {
        return currentState;
    }
}
