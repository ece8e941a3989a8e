package com.example.adminyantra2.miverix;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.adminyantra2.miverix.activity.DashboardActivity;
import com.example.adminyantra2.miverix.model.Constant;
import com.example.adminyantra2.miverix.model.Database;
import com.example.adminyantra2.miverix.model.InternalStorage;
import com.google.android.gms.maps.model.LatLng;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import attendance.backend.BackendServer;

/**
 * Shared by the tests: starts the replacement backend (stubs/server) on a free local port for one
 * test, points Constant at it, starts logged out, and waits for Volley, Webi and Retrofit replies
 * by running the main looper, where they are delivered.
 */
public class TestBackend extends ExternalResource {

    public BackendServer server;

    static {
        // Retrofit chooses its platform once, by the VM's name: on a device ("Dalvik") it hands
        // replies to the main thread, where the app's callbacks expect them; Robolectric is a JVM.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Override
    protected void before() {
        server = BackendServer.start(0);
        Constant.baseURL = server.url();
        Constant.web_url = server.url();
        storage().clearSession();
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static InternalStorage storage() {
        return InternalStorage.getmInstance(app());
    }

    /** Stores the seeded admin's login, as a successful admin login does. */
    public static void logInAsAdmin() {
        InternalStorage storage = storage();
        storage.saveUserName("9876543210");
        storage.savePassword("admin@123");
        storage.saveOrganisationID("101");
        storage.saveRole("admin");
        storage.saveFullName("Asha Verma");
        storage.saveCustomerID("5001");
        storage.saveEmail("admin@acme.example");
    }

    /** Runs the main looper until done holds; fails after 15 seconds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("Timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a list to hold count rows, then returns the row view at position. */
    public static View row(RecyclerView list, int count, int position) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return row(list, position);
    }

    /** The row view at position, the list laid out tall enough to bind every row. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent awaitStarted(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Starts the dashboard as the seeded admin and waits for its labels and shift presets. paid
     * marks the organisation paid first; unpaid, the subscription gate's dialog comes up.
     */
    public DashboardActivity startDashboard(boolean paid) {
        if (paid) {
            server.markPaid("101");
        }
        logInAsAdmin();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        await(() -> !storage().getFsStartTime().equals("00:00:00") && !new Database(dashboard).getLanguage("422").isEmpty());
        return dashboard;
    }

    /** Waits, as a user does, until no LoadingView spinner is shown over the activity. */
    public static void awaitLoaded(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        await(() -> {
            for (int i = 0; i < content.getChildCount(); i++) {
                View child = content.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && child instanceof ViewGroup
                        && ((ViewGroup) child).getChildAt(0) instanceof ProgressBar) {
                    return false;
                }
            }
            return true;
        });
    }

    /** Taps a button (DialogInterface.BUTTON_...) of the latest dialog, framework or AppCompat. */
    public static void tapDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps item which of the latest dialog's list, framework or AppCompat. */
    public static void tapDialogItem(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getListView()
                : ((androidx.appcompat.app.AlertDialog) dialog).getListView();
        shadowOf(items).performItemClick(which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the marker of a map screen (its field mMap) to a point, as the map stand-in's tap does. */
    public static void dragMarker(Activity screen, LatLng to) {
        ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(screen, "mMap"), "onTap",
                ReflectionHelpers.ClassParameter.from(LatLng.class, to));
    }
}
