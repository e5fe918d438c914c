package com.garrino.genericak.ui.fragments.navigationDrawerItems;

/** Generic name of the simulation drawer entry; the apps use its simple name as their tag. */
public class GAKSimulationFragment {
}
