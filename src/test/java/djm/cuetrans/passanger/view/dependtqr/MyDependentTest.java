/*
 * Tests MyDependent against the local backend. Before each test, storage permissions are granted
 * so QR images can be written to shared Pictures storage. The first test checks the user's name,
 * checks that the shown QR bitmap matches utill.generateQRCode for the user's id, and checks the
 * dependants list rows. It then opens a dependant's QR dialog, saves that image and the user's
 * own, and confirms the toast and the file through saved(). The second test logs in a user with no
 * dependants and expects the empty-list alert.
 */
package djm.cuetrans.passanger.view.dependtqr;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import djm.cuetrans.passanger.LocalBackend;
import djm.cuetrans.passanger.R;
import djm.cuetrans.passanger.utill.utill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My dependants, my own QR code, a dependant's QR code, and saving a QR image. */
@RunWith(RobolectricTestRunner.class)
public class MyDependentTest {

    /**
     * The Robolectric application, used here to grant permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final LocalBackend backend = new LocalBackend();

    @Before
    public void start() throws Exception {
        // Writing a QR image needs storage access, so both permissions are granted before every
        // test.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static Bitmap shown(ImageView image) {
        // Throws a ClassCastException if the image holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Where the screen saves a QR image, and that it is there. */
    private static File saved(String name) {
        // The expected location: the public Pictures directory, a CueTrans folder, and the name
        // followed by _QR.jpg.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CueTrans/" + name + "_QR.jpg");
        // The toast must name the saved file's full path after a newline and "@:".
        assertEquals("QR code downloaded \n @: " + file, ShadowToast.getTextOfLatestToast());
        assertTrue(file.length() > 0);
        // decodeFile returns null for data that is not a readable image, so this checks the
        // content as well as the size.
        assertTrue(BitmapFactory.decodeFile(file.getPath()) != null);
        return file;
    }

    @Test
    public void dependantsAndQrCodesShownAndSaved() throws Exception {
        LocalBackend.logIn("E1001", "Pass@1001");
        MyDependent screen = Robolectric.buildActivity(MyDependent.class).setup().get();
        assertEquals("Aisha Rahman", ((TextView) screen.findViewById(R.id.my_name)).getText().toString());
        ImageView mine = screen.findViewById(R.id.qr_code_img);
        // Bitmap.sameAs compares dimensions, configuration and every pixel, so the shown code must
        // be the one generated for the user's id.
        assertTrue(shown(mine).sameAs(utill.generateQRCode("E1001")));

        ListView list = screen.findViewById(R.id.depnt_list);
        // The adapter is set only once the dependants arrive from the backend.
        LocalBackend.await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView builds the second row directly, without any layout pass.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Laila Rahman", text(row, R.id.name_text));
        assertEquals("Spouse", text(row, R.id.relation_txt));
        assertEquals("RF-1001-2", text(row, R.id.rf_id));

        ShadowAlertDialog.reset();
        // Position 1 and id 1 select the second dependant, the row just checked.
        list.performItemClick(row, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's texts are reached through its decor view.
        assertEquals("Laila Rahman", text(dialog.getWindow().getDecorView(), R.id.dept_name));
        ImageView theirs = dialog.findViewById(R.id.qr_code_img);
        // A dependant's QR code is generated from their RF id, not from a name.
        assertTrue(shown(theirs).sameAs(utill.generateQRCode("RF-1001-2")));
        dialog.findViewById(R.id.save_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        saved("Laila Rahman");
        // Saving also dismisses the dialog.
        assertEquals(false, dialog.isShowing());

        // This control saves the user's own QR code.
        screen.findViewById(R.id.down_txt).performClick();
        saved("Aisha Rahman");
    }

    @Test
    public void noDependantsIsSaid() throws Exception {
        // This user has no dependants; clearing the dialogs first means awaitAlert sees the
        // screen's alert.
        LocalBackend.logIn("E1002", "Pass@1002");
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MyDependent.class).setup();
        assertEquals("No dependent found!", LocalBackend.awaitAlert());
    }
}
