/*
 * Drives the launcher's sign-in dialog under Robolectric and follows a successful sign-in into the
 * home activity. launchForm clears the recorded leads, builds the launcher into mLauncher and
 * returns the dialog's view. send fills the lastname and email fields by view tag, taps send and
 * drains the main looper. The success test then checks the sent lead, the hand-off to the home,
 * its drawer, its title after re-creation and a direct start on the next launch. The refusal test
 * checks the error text and that nothing was sent, connected or started.
 */
package com.garrino.genericak.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrino.concoursinfirmier.ui.activities.CIHomeActivity;
import com.garrino.concoursinfirmier.ui.fragments.navigationDrawerItems.CICategoriesQuizFragment;
import com.garrino.genericak.GenericAKApplication;
import com.garrino.genericak.R;
import com.garrino.genericak.ui.activities.GAKLaunchActivity;
import com.kreactive.feedget.aklead.LeadEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher's sign-in with the lead form, then the home with its drawer. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Set by launchForm; both tests read it after sending to check finishing, started activities
     * and the user's connection state.
     */
    private GAKLaunchActivity mLauncher;

    private View launchForm() {
        // The list is static, so it is cleared first; otherwise leads from an earlier test would
        // break the get(0) and isEmpty checks.
        LeadEngine.SENT_LEADS.clear();
        mLauncher = Robolectric.buildActivity(GAKLaunchActivity.class).setup().get();
        // Runs pending main-looper work so the dialog fragment is attached and has a view before
        // it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return ((AuthenticationDialogFragment) mLauncher.getSupportFragmentManager()
                .findFragmentByTag(AuthenticationDialogFragment.TAG)).getView();
    }

    /**
     * The fields are found by view tag, not id. The looper is idled after the click so the send's
     * posted work, including any activity start, runs before the caller asserts.
     */
    private static void send(View form, String lastname, String email) {
        ((EditText) form.findViewWithTag("lastname")).setText(lastname);
        ((EditText) form.findViewWithTag("email")).setText(email);
        form.findViewById(R.id.auth_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filledFormConnectsAndOpensTheHomeWithItsDrawer() {
        View form = launchForm();
        // The fields container must hold exactly 10 children, so adding or removing a form field
        // changes this count.
        assertEquals(10, ((ViewGroup) form.findViewById(R.id.auth_fields)).getChildCount());
        send(form, "Martin", "claire.martin@example.fr");

        assertEquals("Martin", LeadEngine.SENT_LEADS.get(0).get("lastname"));
        // The launcher finishes on a valid send. Robolectric does not start the next activity
        // itself, so the recorded intent is fed to a freshly built home.
        assertTrue(mLauncher.isFinishing());
        ActivityController<CIHomeActivity> controller = Robolectric.buildActivity(CIHomeActivity.class,
                shadowOf(mLauncher).getNextStartedActivity()).setup();
        CIHomeActivity home = controller.get();
        Menu drawer = ((NavigationView) home.findViewById(R.id.gak_nav_view)).getMenu();
        // Drawer item 1 is titled "Simulation" and item 2 must carry an icon.
        assertEquals("Simulation", drawer.getItem(1).getTitle().toString());
        assertTrue(drawer.getItem(2).getIcon() != null);
        // Until an entry is chosen, the content container holds the categories quiz fragment.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.gak_content)
                instanceof CICategoriesQuizFragment);
        // The chosen entry's title stays after a re-creation (the phone turned).
        drawer.performIdentifierAction(1, 0);
        // Lets the fragment switch and title update finish before the activity is re-created.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Simulation", controller.recreate().get().getSupportActionBar().getTitle());

        // Once connected, a start goes straight home.
        GAKLaunchActivity second = Robolectric.buildActivity(GAKLaunchActivity.class).setup().get();
        // A second launcher, built after the connection, starts the home at once without showing
        // the form.
        assertEquals(CIHomeActivity.class.getName(),
                shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyRequiredFieldOrBadEmailIsRefused() {
        View form = launchForm();
        // The same error view serves both sends, so each assertion reads only the latest message.
        TextView error = (TextView) form.findViewById(R.id.auth_error);
        send(form, "", "claire.martin@example.fr");
        assertEquals("Veuillez remplir le champ « Nom ».", error.getText().toString());
        send(form, "Martin", "claire.martin");
        // A malformed email is refused with a message quoting the value that was entered.
        assertTrue(error.getText().toString().contains("claire.martin"));

        // Neither refused send records a lead, marks the user connected or starts an activity.
        assertTrue(LeadEngine.SENT_LEADS.isEmpty());
        assertFalse(GenericAKApplication.getInstance().getUserEngine().getUserConnected(mLauncher));
        assertNull(shadowOf(mLauncher).getNextStartedActivity());
    }
}
