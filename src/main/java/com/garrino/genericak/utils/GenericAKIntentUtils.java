package com.garrino.genericak.utils;

import android.content.Context;
import android.content.Intent;

import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;

/** Intents of the genericak screens. */
public class GenericAKIntentUtils {

    /** A chooser sharing a text about the trophy; sharing broadcasts the share-score event. */
    public static Intent getShareTrophyIntent(Context context, String trophyName) {
        context.sendBroadcast(new Intent(GenericAKApplication.getInstance().getLearningProgressEngine().getShareScoreAction())
                .setPackage(context.getPackageName()));
        Intent shareIntent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_trophy_text, trophyName,
                        context.getString(R.string.app_name)));
        return Intent.createChooser(shareIntent, context.getString(R.string.text_btn_share));
    }
}
