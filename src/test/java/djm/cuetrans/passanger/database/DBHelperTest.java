/*
 * Checks DBHelper on the Robolectric application's database in two areas: push notifications
 * stored per user, with unread counts, read marking, listing order and clear-all; and saved
 * addresses of the types HOME, OFFICE and OTHERS. The helpers receive and saveSingle write rows
 * the way the app's screens do, so each assert checks what those screens would read back
 * afterwards.
 */
package djm.cuetrans.passanger.database;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import djm.cuetrans.passanger.model.Notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private DBHelper db;

    @Before
    public void setUp() {
        // A new helper is built on the application context before each test.
        db = new DBHelper(RuntimeEnvironment.getApplication());
    }

    /** As FCMMessagingService stores a push, unread (0), under the logged-in user. */
    private void receive(String title, String sentAt, String user) {
        // The insert's result must be positive, so a row that fails to be written fails the test
        // here rather than at a later count.
        assertTrue(db.insertNotification(title, "body of " + title, sentAt, 0, user) > 0);
    }

    @Test
    public void unreadCountIsPerUserAndOpeningTheListMarksOnlyThatUsersRead() {
        // EMP1 gets two rows and EMP2 one, so the counts of 2 and 1 below show that the unread
        // count is filtered by user.
        receive("Trip allocated", "10:00", "EMP1");
        receive("Trip started", "10:05", "EMP1");
        receive("Trip allocated", "11:00", "EMP2");
        assertEquals(2, db.getUnreadNotificationCount("EMP1"));
        assertEquals(1, db.getUnreadNotificationCount("EMP2"));

        // NotificationListActivity.onStart
        db.updateNotificationReadStatus("EMP1");

        // Marking EMP1 read drops only EMP1 to 0 while EMP2 keeps 1, so the update is scoped to
        // the user it is given.
        assertEquals(0, db.getUnreadNotificationCount("EMP1"));
        assertEquals(1, db.getUnreadNotificationCount("EMP2"));
        // Marking rows read does not remove them: both of EMP1's rows are still listed.
        assertEquals(2, db.getAllNotification("EMP1").size());
    }

    @Test
    public void listComesOldestFirstForTheReversedScreenAndClearAllEmptiesIt() {
        receive("second", "09:00", "EMP1");
        receive("first", "08:00", "EMP1");
        receive("third", "10:00", "EMP1");
        receive("other user's", "10:30", "EMP2");
        // the rows' save times: "first" arrived before "second", "third" is the newest
        db.getWritableDatabase().execSQL("UPDATE al_tasnim_trans SET timestamp = ? WHERE title = ?", new Object[]{"2020-01-01 08:00:00", "first"});
        db.getWritableDatabase().execSQL("UPDATE al_tasnim_trans SET timestamp = ? WHERE title = ?", new Object[]{"2020-01-01 09:00:00", "second"});

        // The rows were inserted as second, first, third, and the order asserted below follows the
        // timestamp column, not the insertion order and not the sentAt strings passed to receive.
        List<Notification> list = db.getAllNotification("EMP1");
        List<String> titles = new ArrayList<>();
        for (Notification n : list) {
            titles.add(n.getTitle());
        }
        // the list screen lays it out reversed, so "third" (the newest) is on top
        assertEquals("[first, second, third]", titles.toString());
        // The sentAt argument comes back through getNotification_timestamp, apart from the
        // timestamp column that sets the order; index 2 is "third".
        assertEquals("body of third", list.get(2).getMessage());
        assertEquals("10:00", list.get(2).getNotification_timestamp());

        // deleteAllAlerts takes no user, and EMP2's count falling to 0 shows that it clears every
        // user's rows.
        assertTrue(db.deleteAllAlerts());
        assertTrue(db.getAllNotification("EMP1").isEmpty());
        assertEquals(0, db.getUnreadNotificationCount("EMP2"));
    }

    /** As AddLocationScreen saves HOME and OFFICE: an existing one is deleted, then the new one inserted. */
    private void saveSingle(String type, boolean isCompanyPlace, String address, String code, String user) {
        // An existing row of this type for this user is deleted before the insert, which keeps at
        // most one HOME and one OFFICE per user.
        if (db.getAddressStatus(type, user) > 0) {
            db.deleteSavedAddress(type, user);
        }
        assertTrue(db.insertAddress(type, isCompanyPlace, address, "23.58", "58.38", code, user));
    }

    @Test
    public void homeAndOfficeKeepOneEachAndACompanyPlaceStaysOne() {
        // Ali saves HOME twice and then OFFICE; Sara's HOME is filed under another user and must
        // leave Ali's rows alone.
        saveSingle(SaveAddress.HOME, false, "Old Home, Ruwi", "", "Ali");
        saveSingle(SaveAddress.HOME, true, "Staff Village", "STAFF_VILLAGE", "Ali");
        saveSingle(SaveAddress.OFFICE, false, "Tower 3, Qurum", "", "Ali");
        saveSingle(SaveAddress.HOME, false, "Someone else's home", "", "Sara");

        List<SaveAddress> home = db.getAddressInfo(SaveAddress.HOME, "Ali");
        // The second HOME save replaced the first: one row remains, and its company flag reads
        // back as getIsTasnimLocation together with its location code.
        assertEquals(1, home.size());
        assertEquals("Staff Village", home.get(0).getFulladdress());
        assertEquals("STAFF_VILLAGE", home.get(0).getLocationCode());
        assertTrue(home.get(0).getIsTasnimLocation());

        List<SaveAddress> office = db.getAddressInfo(SaveAddress.OFFICE, "Ali");
        assertEquals(1, office.size());
        assertFalse(office.get(0).getIsTasnimLocation());
        // Sara still has her own HOME, so the delete in saveSingle removes only rows of the given
        // user.
        assertEquals(1, db.getAddressStatus(SaveAddress.HOME, "Sara"));
    }

    @Test
    public void othersAreKeptSideBySideAndFoundByTheirAddress() {
        // OTHERS rows are inserted without a prior delete, so two of them for the same user sit
        // side by side and are counted as 2.
        assertTrue(db.insertAddress(SaveAddress.OTHERS, true, "Main Gate", "23.60", "58.40", "MAIN_GATE", "Ali"));
        assertTrue(db.insertAddress(SaveAddress.OTHERS, false, "City Centre", "23.61", "58.41", "", "Ali"));
        assertEquals(2, db.getAddressStatus(SaveAddress.OTHERS, "Ali"));

        // PlaceAutoCompleteActivity looks a tapped entry up by its text
        List<SaveAddress> gate = db.getOthersAddressInfo("Main Gate", "Ali");
        // The lookup matches the address text: "Main Gate" yields one row with its own
        // coordinates, not City Centre's.
        assertEquals(1, gate.size());
        assertTrue(gate.get(0).getIsTasnimLocation());
        assertEquals("23.60", gate.get(0).getLattitude());
        assertEquals("58.40", gate.get(0).getLongitude());
        assertFalse(db.getOthersAddressInfo("City Centre", "Ali").get(0).getIsTasnimLocation());

        // The delete works by address and user, so City Centre remains and the count falls to 1.
        assertTrue(db.deleteOtherAddress("Main Gate", "Ali"));
        assertEquals(1, db.getAddressStatus(SaveAddress.OTHERS, "Ali"));
    }
}
