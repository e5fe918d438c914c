package com.garrino.genericak.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrino.concoursinfirmier.ui.activities.CIHomeActivity;
import com.garrino.concoursinfirmier.ui.fragments.navigationDrawerItems.CICategoriesQuizFragment;
import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.garrino.genericak.ui.activities.GAKLaunchActivity;
import com.kreactive.feedget.aklead.LeadEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-3, 15: the launcher's sign-in with the lead form, then the home with its drawer. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        LeadEngine.SENT_LEADS.clear();
    }

    private static GAKLaunchActivity launch() {
        GAKLaunchActivity launcher = Robolectric.buildActivity(GAKLaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return launcher;
    }

    private static View form(GAKLaunchActivity launcher) {
        AuthenticationDialogFragment dialog = (AuthenticationDialogFragment) launcher.getSupportFragmentManager()
                .findFragmentByTag(AuthenticationDialogFragment.TAG);
        return dialog.getView();
    }

    private static void fill(View form, String field, String value) {
        ((EditText) form.findViewWithTag(field)).setText(value);
    }

    private static void send(View form) {
        form.findViewById(R.id.auth_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filledFormConnectsAndOpensTheHomeWithItsDrawer() {
        GAKLaunchActivity launcher = launch();
        View form = form(launcher);
        assertEquals(5, ((android.view.ViewGroup) form.findViewById(R.id.auth_fields)).getChildCount() / 2);
        fill(form, "lastname", "Martin");
        fill(form, "email", "claire.martin@example.fr");
        send(form);

        assertEquals("Martin", LeadEngine.SENT_LEADS.get(0).get("lastname"));
        assertTrue(GenericAKApplication.getInstance().getUserEngine().getUserConnected(launcher));
        Intent home = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CIHomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        CIHomeActivity homeActivity = Robolectric.buildActivity(CIHomeActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Menu drawer = ((NavigationView) homeActivity.findViewById(R.id.gak_nav_view)).getMenu();
        assertEquals(3, drawer.size());
        assertEquals("Simulation", drawer.getItem(1).getTitle().toString());
        assertTrue(drawer.getItem(2).getIcon() != null);
        Fragment shown = homeActivity.getSupportFragmentManager().findFragmentById(R.id.gak_content);
        assertTrue(shown instanceof CICategoriesQuizFragment);

        // A later start goes straight home.
        GAKLaunchActivity second = launch();
        assertNull(second.getSupportFragmentManager().findFragmentByTag(AuthenticationDialogFragment.TAG));
        assertEquals(CIHomeActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyRequiredFieldOrBadEmailIsRefused() {
        GAKLaunchActivity launcher = launch();
        View form = form(launcher);
        TextView error = (TextView) form.findViewById(R.id.auth_error);
        fill(form, "email", "claire.martin@example.fr");
        send(form);
        assertEquals("Veuillez remplir le champ « Nom ».", error.getText().toString());

        fill(form, "lastname", "Martin");
        fill(form, "email", "claire.martin");
        send(form);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString().contains("claire.martin"));

        assertTrue(LeadEngine.SENT_LEADS.isEmpty());
        assertFalse(GenericAKApplication.getInstance().getUserEngine().getUserConnected(launcher));
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertTrue(form(launcher).isShown());
    }
}
