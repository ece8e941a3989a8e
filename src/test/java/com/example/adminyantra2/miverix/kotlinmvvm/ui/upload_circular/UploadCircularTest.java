/*
 * Checks Settings' circular and letter-head uploads end to end: a local ContentProvider plays the
 * document picker, the chosen file is posted to the test backend, and the test then inspects the
 * store and the served bytes. Before each test, start registers that provider, marks organisation
 * 101 paid, logs in, builds DashboardActivity and opens Settings. To fake a pick, document writes
 * the file under the app's files directory, pick answers the picker request with its content URI,
 * and the app then reads the name, size and bytes back through Documents. Circulars are then
 * listed, opened and deleted through CircularActivity, and a letter head is saved for the ticked
 * staff.
 */
package com.example.adminyantra2.miverix.kotlinmvvm.ui.upload_circular;

import static com.example.adminyantra2.miverix.TestBackend.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.TestBackend;
import com.example.adminyantra2.miverix.activity.CircularActivity;
import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.kotlinmvvm.ui.SettingsFragment;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.mobiattendance.kotlinmvvm.ui.upload_latter_head.UploadLatterHeadFragment;
import com.google.gson.JsonObject;
import com.miverix.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import attendance.backend.Store;

/** Jobs 35, 36 and 37: circulars and letter heads uploaded from Settings; circulars listed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class UploadCircularTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /** What the system document picker hands back: files by name, with their display name and size. */
    public static class Documents extends ContentProvider {
        static File file(Uri uri) {
            return new File(RuntimeEnvironment.getApplication().getFilesDir(), uri.getLastPathSegment());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // Reports the file's real length as SIZE, which is the value the app's size limit
            // checks.
            cursor.addRow(new Object[] {file(uri).getName(), file(uri).length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private DashboardActivity dashboard;

    @Before
    public void start() {
        // The authority "documents" must match the one document builds into its URIs, or the app
        // cannot resolve the picked file.
        Robolectric.setupContentProvider(Documents.class, "documents");
        backend.server.markPaid("101");
        TestBackend.logInAsAdmin();
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        await(() -> !new Database(dashboard).getLanguage("422").isEmpty());
        // Every test starts from Settings, which cardOutdoor on the dashboard opens.
        click(R.id.cardOutdoor);
    }

    private static byte[] bytes(int size) {
        byte[] bytes = new byte[size];
        Arrays.fill(bytes, (byte) 'x');
        return bytes;
    }

    private static Uri document(String name, byte[] bytes) throws IOException {
        // Writes the bytes where Documents.file looks for them, so the returned URI serves exactly
        // this content.
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).toPath(), bytes);
        return Uri.parse("content://documents/" + name);
    }

    private Fragment frame() {
        return dashboard.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private void click(int id) {
        frame().requireView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a row of the latest choice dialog and presses Next. */
    private static void choose(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button that opens the document picker and hands back the document. */
    private void pick(int button, Uri document) {
        click(button);
        // Takes the intent the button started for a result and answers it with RESULT_OK and the
        // document URI, as the system picker would.
        ShadowActivity.IntentForResult request = shadowOf(dashboard).getNextStartedActivityForResult();
        shadowOf(dashboard).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(document));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The message of the reply dialog once it shows. */
    private static String awaitMessage() {
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Waits for an AndroidX dialog that is showing and has a message view, so a choice
            // dialog still open from earlier is not mistaken for the reply.
            return dialog instanceof AlertDialog && dialog.isShowing() && dialog.findViewById(android.R.id.message) != null;
        });
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static RecyclerView rows(RecyclerView list) {
        // Without this measure and layout, Robolectric binds no rows and
        // findViewHolderForAdapterPosition returns null.
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    @Test
    public void circularIsUploadedListedOpenedAndDeleted() throws IOException {
        click(R.id.cardCircular);
        choose(0); // Circular
        ((EditText) frame().requireView().findViewById(R.id.tvCircularNumber)).setText("C-12");
        ((EditText) frame().requireView().findViewById(R.id.edtDesc)).setText("Holiday schedule");
        // 200,000 bytes stays under the one-megabyte limit tested below.
        byte[] content = bytes(200_000);
        pick(R.id.btnChose, document("schedule.pdf", content));
        assertEquals("Circular uploaded successfully.", awaitMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(frame() instanceof SettingsFragment);
        JsonObject stored = backend.server.store().find("circulars", "orgID", "101");
        assertEquals("Circular", Store.str(stored, "name"));
        assertEquals("C-12", Store.str(stored, "circular_no"));
        assertEquals("Holiday schedule", Store.str(stored, "description"));

        click(R.id.cardCircular);
        choose(4); // View Circulars
        CircularActivity circulars = Robolectric.buildActivity(CircularActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        RecyclerView list = circulars.findViewById(R.id.record_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View row = rows(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("C-12", ((TextView) row.findViewById(R.id.tvNumber)).getText().toString());
        assertEquals("Holiday schedule", ((TextView) row.findViewById(R.id.tvSubject)).getText().toString());

        row.findViewById(R.id.btnView).performClick();
        String url = shadowOf(circulars).getNextStartedActivity().getStringExtra("URL");
        // The URL extra is the base URL plus the stored path, so it points at the test backend.
        assertEquals(Constant.baseURL + Store.str(stored, "path"), url);
        // Reading the URL back checks that the bytes the backend serves are the same 200,000
        // uploaded.
        try (InputStream served = new URL(url).openStream()) {
            assertArrayEquals(content, served.readAllBytes());
        }

        row.findViewById(R.id.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> circulars.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(backend.server.store().all("circulars").isEmpty());
    }

    @Test
    public void fileOverOneMegabyteIsRefused() throws IOException {
        click(R.id.cardCircular);
        choose(1); // Notice
        // 1100 × 1024 = 1,126,400 bytes, which is above 1 MiB (1,048,576), so the pick is refused
        // with a snackbar and nothing is uploaded.
        pick(R.id.btnChose, document("big.pdf", bytes(1100 * 1024)));
        TextView snackbar = dashboard.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("please Select 1 mb size only", snackbar.getText().toString());
        assertTrue(backend.server.store().all("circulars").isEmpty());
    }

    @Test
    public void letterHeadAndFooterAreSavedForTheChosenStaff() throws IOException {
        click(R.id.cardLaterHead);
        RecyclerView staff = dashboard.findViewById(R.id.employee_list);
        await(() -> staff.getAdapter() != null && staff.getAdapter().getItemCount() > 0);
        // Ticks rows 0 and 2; the layout done here also gives row 2 a view holder for the next
        // line.
        rows(staff).findViewHolderForAdapterPosition(0).itemView.performClick();
        staff.findViewHolderForAdapterPosition(2).itemView.performClick();
        click(R.id.btnNext);
        assertTrue(frame() instanceof UploadLatterHeadFragment);

        byte[] header = bytes(3000);
        pick(R.id.btnHeader, document("header.png", header));
        pick(R.id.btnFooter, document("footer.png", bytes(2000)));
        click(R.id.btnUpload);
        // The count of 2 in both parts of the message matches the two rows ticked above.
        assertEquals("Header: Header saved for 2 staff.\nFooter: Footer saved for 2 staff.", awaitMessage());
        // 1001 and 1003 are the user IDs of the staff in rows 0 and 2.
        for (String userID : new String[] {"1001", "1003"}) {
            JsonObject letterHead = backend.server.store().find("letterheads", "userID", userID);
            // The header's stored bytes are compared in full, while for the footer only the saved
            // file name is checked.
            assertArrayEquals(header, backend.server.store().readFile(Store.str(letterHead, "header")));
            assertTrue(Store.str(letterHead, "footer").endsWith("footer.png"));
        }
    }
}
