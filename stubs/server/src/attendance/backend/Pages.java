package attendance.backend;

import java.util.Map;

/**
 * The HTML pages the app opens in its in-app browser (GET, or POST), by endpoint name.
 */
public final class Pages {

    private Pages() {
    }

    public static void register(Map<String, String> pages) {
        pages.put("admin_video_manual.php", page("Video Manual", """
                <p>Short guides for the admin app.</p>
                <ol>
                  <li><b>Add staff</b>: Dashboard &rarr; Add / View Staff &rarr; Add Employee. Fill in the name,
                      mobile number, weekly off, office location and office time, then Submit.</li>
                  <li><b>Office locations</b>: Settings &rarr; Office Locations, then pick the place on the map.</li>
                  <li><b>Approvals</b>: the bell icon lists pending leave and work-from-home requests.</li>
                  <li><b>Reports</b>: Dashboard &rarr; View Reports, choose a report, a staff member and the dates.</li>
                  <li><b>Announcements</b>: menu &rarr; Announcement &rarr; Paging, choose staff and write the message.</li>
                </ol>
                """));
        pages.put("admin_faq.php", page("Frequently Asked Questions", """
                <h3>A staff member changed phones and cannot mark attendance.</h3>
                <p>Open Manage Team and tap <i>Reset Device</i> on that staff member's row.</p>
                <h3>How do I allow a grace period for late arrival?</h3>
                <p>Settings &rarr; Buffer Time: choose 5, 10 or 15 minutes.</p>
                <h3>Where do I see who is absent today?</h3>
                <p>View Reports &rarr; Today's Absentees.</p>
                <h3>How do I stop a staff member from marking attendance?</h3>
                <p>Deactivate the staff member in the staff list. Deactivated staff can be activated again.</p>
                """));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head>\n<body style=\"font-family:sans-serif;margin:16px\">\n"
                + "<h2>" + title + "</h2>\n" + body + "</body></html>\n";
    }
}
