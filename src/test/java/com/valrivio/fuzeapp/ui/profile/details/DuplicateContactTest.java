package com.valrivio.fuzeapp.ui.profile.details;

import static host.WizardSignIn.awaitInTime;
import static host.WizardSignIn.awaitSteadily;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.valrivio.fuzeapp.R;
import com.valrivio.fuzeapp.config.DevEnvironmentApplication;
import com.valrivio.fuzeapp.ui.base.activities.SearchableContainerActivity;
import com.valrivio.fuzeapp.ui.contacts.SearchableMainContactsFragment;
import com.valrivio.fuzeapp.ui.settings.LabsSettingsActivity;

import host.AppLauncher;
import host.ScreenWords;
import host.Views;
import host.WizardSignIn;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * With the full rolodex (labs), a contact added on the phone is kept at the rolodex and found in
 * search; adding another of the same name meets the duplicate screen, where the user cancels or
 * edits the existing contact; a colleague's namesake is created new. Among two numbers, an existing contact's
 * first one is found; a namesake with no phone, only an e-mail, is created new.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DevEnvironmentApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DuplicateContactTest {

    @After
    public void stopServer() {
        DevEnvironmentApplication.server.stop();
    }

    @Test
    public void aPhoneContactIsFoundAndItsDuplicateCancelledEditedOrCreatedNew() throws Exception {
        Activity main = WizardSignIn.signIn("alice", "alice-secret");
        Activity labs = AppLauncher.launch(new Intent(main, LabsSettingsActivity.class));
        ListView prefs = Views.find(labs.getWindow().getDecorView(), ListView.class);
        click(prefs, "Rolodex");
        MaterialDialog options = (MaterialDialog) ShadowDialog.getLatestDialog();
        click(options.getListView(), "RolodexFull");
        Views.tap(options.getActionButton(DialogAction.POSITIVE));

        Views.tap(main.findViewById(R.id.toolbar_board_title));
        Activity search = WizardSignIn.runUntil(main, top -> top instanceof SearchableContainerActivity);
        Activity first = add(search, "2125550111", "Carol");
        WizardSignIn.runUntil(first, top -> first.isDestroyed());
        ((EditText) search.findViewById(R.id.toolbar_search_view)).setText("carol");
        awaitInTime(() -> Views.shownText(search.getWindow().getDecorView(), "Carol Cole") != null);
        // Found at the rolodex, she is listed once.
        awaitSteadily(() -> Arrays.stream(Views.texts(search.getWindow().getDecorView()).split("\n")).filter("Carol Cole"::equals).count() == 1);

        // A second Carol Cole: cancelled, then the existing one is edited instead.
        Activity manage = add(search, "2125550122", "Carol");
        // The existing Carol's card shows her job and company, readable on the white card.
        Activity found = WizardSignIn.runUntil(manage, top -> top instanceof DuplicateContactActivity && !top.isFinishing());
        awaitInTime(() -> Views.shownText(found.getWindow().getDecorView(), "Buyer, Acme") != null);
        assertEquals(List.of(), ScreenWords.about(found.getWindow().getDecorView(), "Buyer, Acme"));
        duplicate(found, R.id.cancel);
        // Back in the editor, its save action shows SAVE, which reads.
        assertEquals(List.of(), ScreenWords.check(manage));
        assertTrue(Views.texts(manage.getWindow().getDecorView()).contains("0122"));
        save(manage);
        duplicate(manage, R.id.edit_existing);
        awaitInTime(() -> Views.texts(manage.getWindow().getDecorView()).contains("0111"));
        assertFalse(Views.texts(manage.getWindow().getDecorView()).contains("0122"));
        // Her Delete row says what it does and takes a finger; a touch asks first (cancelled here).
        TextView delete = manage.findViewById(R.id.delete);
        assertEquals(manage.getString(R.string.delete_contact), delete.getText().toString());
        assertTrue(delete.getHeight() >= 48 * manage.getResources().getDisplayMetrics().density);
        assertEquals(List.of(), ScreenWords.about(manage.getWindow().getDecorView(), delete.getText().toString()));
        Views.tap(delete);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(manage.getString(R.string.delete_contact), ask.getTitleView().getText().toString());
        ScreenWords.names("'Cancel' reads 1.16:1 on #FFFFFF", "ManageContactActivity.deleteContact gives the dialog's Cancel grey1c on"
                + " pop_up_color (white), both in its own code; grey1c is also the ground of other screens' words");
        Views.tap(ask.getActionButton(DialogAction.NEGATIVE));
        // With two more numbers and an e-mail the column scrolls: each field, scrolled to, is whole and its word reads.
        for (int id : new int[] {R.id.add_phone_layout, R.id.add_phone_layout, R.id.add_email_layout}) {
            Views.tap(manage.findViewById(id));
        }
        String[] words = {"Carol", "Cole", "Acme", "Buyer"};
        int[] fields = {R.id.contact_first_name_text, R.id.contact_last_name_text, R.id.company_edittext, R.id.title_edittext};
        for (int i = 0; i < fields.length; i++) {
            TextView field = manage.findViewById(fields[i]);
            field.requestRectangleOnScreen(new Rect(0, 0, field.getWidth(), field.getHeight()), true);
            Views.tap(field);
            assertTrue(words[i], Views.takesFinger(field) && words[i].equals(field.getText().toString()));
            assertEquals(List.of(), ScreenWords.about(manage.getWindow().getDecorView(), words[i]));
        }
        // The e-mail row's field, type arrow and remove (lettered REMOVE) take a finger and show their words, as the
        // phone rows' do (the toolbar's back, fuze_toolbar_back.xml, belongs to the shared app bar).
        RecyclerView emails = manage.findViewById(R.id.email_list);
        View email = emails.getChildAt(0);
        email.requestRectangleOnScreen(new Rect(0, 0, email.getWidth(), email.getHeight()), true);
        assertEquals(List.of(), ScreenWords.check(manage));
        Views.tap(email.findViewById(R.id.dropdown_arrow));
        PopupWindow emailTypes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(emailTypes.isShowing());
        emailTypes.dismiss();
        Views.tap(email.findViewById(R.id.email_info_image));
        awaitInTime(() -> emails.getChildCount() == 0);
        // Two e-mails, the first removed: the one left takes what she types.
        Views.tap(whole(manage.findViewById(R.id.add_email_layout)));
        awaitInTime(() -> emails.getChildCount() == 1);
        ((EditText) emails.getChildAt(0).findViewById(R.id.email_info_text)).setText("carol@acme.example");
        Views.tap(whole(manage.findViewById(R.id.add_email_layout)));
        awaitInTime(() -> emails.getChildCount() == 2);
        Views.tap(whole(emails.getChildAt(0)).findViewById(R.id.email_info_image));
        awaitInTime(() -> emails.getChildCount() == 1);
        ((EditText) emails.getChildAt(0).findViewById(R.id.email_info_text)).setText("carol@home.example");
        assertTrue(Views.shownText(emails, "carol@home.example") != null);

        // A namesake of a colleague (create new is offered beside contacts not made on the phone): created new.
        Activity third = add(search, "2125550133", "Bob");
        duplicate(third, R.id.create_new);
        WizardSignIn.runUntil(third, top -> third.isDestroyed());

        // A new contact with two numbers, Carol's first: her number is found, and its duplicate screen is cancelled.
        Activity dana = blank(search, "Dana", "Doe");
        RecyclerView phones = dana.findViewById(R.id.phone_list);
        String[] numbers = {"2125550111", "2125550144"};
        for (int i = 0; i < numbers.length; i++) {
            int rows = i + 1;
            Views.tap(whole(dana.findViewById(R.id.add_phone_layout)));
            awaitInTime(() -> phones.getChildCount() == rows);
            ((EditText) phones.getChildAt(i).findViewById(R.id.phone_info_text)).setText(numbers[i]);
        }
        // A number with no digit yet is refused as invalid, and the editor stays for her to finish it.
        ((EditText) phones.getChildAt(0).findViewById(R.id.phone_info_text)).setText("+");
        save(dana);
        awaitInTime(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() && Views.texts(
                ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(dana.getString(R.string.invalid_phone)));
        Views.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        ((EditText) phones.getChildAt(0).findViewById(R.id.phone_info_text)).setText(numbers[0]);
        save(dana);
        Activity carol = WizardSignIn.runUntil(dana, top -> top instanceof DuplicateContactActivity && !top.isFinishing());
        awaitInTime(() -> Views.texts(carol.getWindow().getDecorView()).contains("0111"));
        duplicate(carol, R.id.cancel);
        Views.tap(dana.findViewById(R.id.backButton));
        WizardSignIn.runUntil(dana, top -> dana.isDestroyed());

        // A colleague's namesake with only an e-mail, no phone: the duplicate screen, then created new.
        Activity frank = blank(search, "Frank", "Fox");
        RecyclerView frankEmails = frank.findViewById(R.id.email_list);
        Views.tap(whole(frank.findViewById(R.id.add_email_layout)));
        awaitInTime(() -> frankEmails.getChildCount() == 1);
        ((EditText) frankEmails.getChildAt(0).findViewById(R.id.email_info_text)).setText("frank@home.example");
        save(frank);
        duplicate(frank, R.id.create_new);
        WizardSignIn.runUntil(frank, top -> frank.isDestroyed());
    }

    /** A new contact's screen opened with no phone row, as a profile without a number opens it, named first last. */
    private static Activity blank(Activity from, String first, String last) throws Exception {
        Activity manage = AppLauncher.launch(new Intent(from, ManageContactActivity.class).putExtra(ManageContactActivity.IS_NEW_CONTACT, true));
        ((TextView) manage.findViewById(R.id.contact_first_name_text)).setText(first);
        ((TextView) manage.findViewById(R.id.contact_last_name_text)).setText(last);
        return manage;
    }

    /** Adds Carol Cole (or Bob Baker) with the number from the search's "Add contact" and saves; returns the contact screen. */
    private static Activity add(Activity search, String number, String first) throws Exception {
        ((EditText) search.findViewById(R.id.toolbar_search_view)).setText(number);
        View button = contacts(((FragmentActivity) search).getSupportFragmentManager()).requireView().findViewById(R.id.new_contact_button);
        awaitInTime(button::isShown);
        Views.tap(button);
        Activity manage = WizardSignIn.runUntil(search, top -> top instanceof ManageContactActivity && !top.isFinishing());
        // The toolbar stands at the top; the number shows whole on one line; company and job title say what they take.
        assertEquals(Views.top(manage.findViewById(android.R.id.content)), Views.top(manage.findViewById(R.id.main_toolbar)));
        TextView phone = manage.findViewById(R.id.phone_info_text);
        awaitInTime(() -> phone.getLayout() != null && phone.getText().toString().replaceAll("\\D", "").endsWith(number));
        assertEquals(1, phone.getLayout().getLineCount());
        // A second phone row: its remove button shows its placeholder and word and takes it away again;
        // the first row's drop-down arrow opens the types.
        RecyclerView phones = manage.findViewById(R.id.phone_list);
        Views.tap(manage.findViewById(R.id.add_phone_layout));
        awaitInTime(() -> phones.getChildCount() == 2);
        View added = phones.getChildAt(1);
        assertTrue(((ImageView) added.findViewById(R.id.phone_info_image)).getDrawable() != null
                && Views.shownText(added, manage.getString(R.string.lkid_remove)) != null);
        Views.tap(added.findViewById(R.id.phone_info_image));
        awaitInTime(() -> phones.getChildCount() == 1);
        Views.tap(phones.getChildAt(0).findViewById(R.id.dropdown_arrow));
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(types != null && types.isShowing());
        // The arrow stands by the type word it changes; each type's row takes a finger, and a touch picks Work.
        Spinner type = phones.getChildAt(0).findViewById(R.id.phone_spinner);
        TextView word = (TextView) type.getSelectedView();
        float dp = manage.getResources().getDisplayMetrics().density;
        // Add address, Add email and Add phone each take a finger.
        for (int id : new int[] {R.id.add_address_layout, R.id.add_email_layout, R.id.add_phone_layout}) {
            assertTrue(manage.findViewById(id).getHeight() >= 48 * dp);
        }
        assertTrue(Views.left(phones.getChildAt(0).findViewById(R.id.dropdown_arrow)) - Views.left(word) - word.getLayout().getLineWidth(0) < 48 * dp);
        ListView rows = Views.find(types.getContentView(), ListView.class);
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertTrue(rows.getChildAt(i).getHeight() >= 48 * dp);
        }
        Views.tap(rows.getChildAt(Views.indexOfText(rows, "Work")));
        awaitInTime(() -> "Work".equals(type.getSelectedItem()) && !types.isShowing());
        assertEquals("Company", ((TextView) manage.findViewById(R.id.company_edittext)).getHint().toString());
        assertEquals("Job title", ((TextView) manage.findViewById(R.id.title_edittext)).getHint().toString());
        ((TextView) manage.findViewById(R.id.company_edittext)).setText("Acme");
        ((TextView) manage.findViewById(R.id.title_edittext)).setText("Buyer");
        ((TextView) manage.findViewById(R.id.contact_first_name_text)).setText(first);
        ((TextView) manage.findViewById(R.id.contact_last_name_text)).setText("Carol".equals(first) ? "Cole" : "Baker");
        save(manage);
        return manage;
    }

    /** The view, scrolled to until it is whole on screen. */
    private static View whole(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /** Taps the contact screen's save action (Create for a new contact, or its check icon). */
    private static void save(Activity manage) throws Exception {
        View[] action = new View[1];
        awaitInTime(() -> (action[0] = action(manage.getWindow().getDecorView())) != null && action[0].isShown() && action[0].isEnabled());
        Views.tap(action[0]);
    }

    private static View action(View view) {
        if (view instanceof ActionMenuItemView && ((ActionMenuItemView) view).getItemData().getItemId() == R.id.manage) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = action(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** On the duplicate screen the save leads to (from the contact screen, or that screen itself), taps the button with the given id. */
    private static void duplicate(Activity manage, int button) throws Exception {
        Activity screen = WizardSignIn.runUntil(manage, top -> top instanceof DuplicateContactActivity && !top.isFinishing()
                && top.findViewById(button).isShown() && ((TextView) top.findViewById(button)).getText().length() > 0);
        // Its buttons (Cancel, Add to existing contact, Create new) each take a finger.
        assertTrue(screen.findViewById(button).getHeight() >= 48 * screen.getResources().getDisplayMetrics().density);
        Views.tap(screen.findViewById(button));
        WizardSignIn.runUntil(screen, top -> screen.isDestroyed());
    }

    /** The search's contacts page. */
    private static Fragment contacts(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            Fragment found = f instanceof SearchableMainContactsFragment ? f : contacts(f.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void click(ListView list, String text) {
        int i = Views.indexOfText(list, text);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }
}
