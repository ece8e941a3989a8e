package attendance.backend;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The fields and uploaded files of one request, parsed from the query string and from an
 * application/x-www-form-urlencoded or multipart/form-data body. A missing field reads as "".
 */
public class Form {

    /** One file part of a multipart body, kept in memory. */
    public static class Upload {
        public final String field;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String field, String filename, String contentType, byte[] bytes) {
            this.field = field;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<String, String> fields = new LinkedHashMap<>();
    private final List<Upload> uploads = new ArrayList<>();
    private String root = "";

    /** The trimmed value of a field, or "" when it was not sent. */
    public String get(String key) {
        String value = fields.get(key);
        return value == null ? "" : value.trim();
    }

    /** The server root the request came to, e.g. "http://127.0.0.1:8080/", for replies that carry a full URL. */
    public String root() {
        return root;
    }

    void setRoot(String root) {
        this.root = root;
    }

    public boolean has(String key) {
        return fields.containsKey(key);
    }

    public Map<String, String> fields() {
        return Collections.unmodifiableMap(fields);
    }

    /** The first file sent under the given part name, or null. */
    public Upload file(String field) {
        for (Upload upload : uploads) {
            if (upload.field.equals(field)) {
                return upload;
            }
        }
        return null;
    }

    public List<Upload> files() {
        return Collections.unmodifiableList(uploads);
    }

    public void put(String key, String value) {
        fields.put(key, value);
    }

    /** Adds the pairs of a query string or an urlencoded body. */
    public void addUrlEncoded(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Adds a request body according to its Content-Type. Other body types are ignored. */
    public void addBody(String contentType, byte[] body) {
        if (body.length == 0) {
            return;
        }
        String type = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            String boundary = parameter(contentType, "boundary");
            if (boundary != null) {
                addMultipart(body, boundary);
            }
        } else if (type.isEmpty() || type.startsWith("application/x-www-form-urlencoded")) {
            addUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    /**
     * Splits a multipart body on its boundary. A part with a filename is a file; any other part
     * (including text parts whose own Content-Type is multipart/form-data) is a field.
     */
    private void addMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLineBreak(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            } else if (end >= 1 && body[end - 1] == '\n') {
                end -= 1;
            }
            addPart(body, start, Math.max(start, end));
            pos = next;
        }
    }

    private void addPart(byte[] body, int start, int end) {
        byte[] separator = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headerEnd = indexOf(body, separator, start);
        int contentStart;
        if (headerEnd < 0 || headerEnd > end) {
            headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                return;
            }
            contentStart = headerEnd + 2;
        } else {
            contentStart = headerEnd + 4;
        }
        String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String partType = "application/octet-stream";
        for (String line : headers.split("\r?\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = parameter(line, "name");
                filename = parameter(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                partType = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null) {
            return;
        }
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        content.write(body, contentStart, Math.max(0, end - contentStart));
        if (filename != null) {
            uploads.add(new Upload(name, filename, partType, content.toByteArray()));
        } else {
            fields.put(name, content.toString(StandardCharsets.UTF_8));
        }
    }

    /** The value of a "key=value" or key="value" parameter in a header line, or null. */
    private static String parameter(String header, String key) {
        for (String piece : header.split(";")) {
            String part = piece.trim();
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String value = part.substring(eq + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int skipLineBreak(byte[] body, int pos) {
        if (pos < body.length && body[pos] == '\r') {
            pos++;
        }
        if (pos < body.length && body[pos] == '\n') {
            pos++;
        }
        return pos;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
