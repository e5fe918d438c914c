package com.garrino.genericak.ui.fragments.dialogs;

import com.avast.android.dialogs.core.BaseDialogFragment;

/** Base of the genericak dialogs. */
public abstract class GenericAKGenericDialogFragment extends BaseDialogFragment {
}
