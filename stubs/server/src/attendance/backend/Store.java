package attendance.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Stream;

/**
 * The backend's data, held in memory: the seed's named lists of records (orgs, admins, employees,
 * holidays ...) as JSON objects whose keys are the names used on the wire, the UI labels of each
 * language, the uploaded files, and which organisations are paid. Handlers read and change it under
 * the server's lock.
 */
public class Store {

    private final JsonObject data;
    private final Map<String, Map<Integer, String>> labels = new LinkedHashMap<>();
    private final Set<String> paidOrgs = new HashSet<>();
    private final Path fileRoot;

    private Store(JsonObject data, Path fileRoot) {
        this.data = data;
        this.fileRoot = fileRoot;
    }

    /**
     * Reads seed.json, then the lists of each seed-*.json beside it (one file per area of the app,
     * appended to the lists of the same name), and, for each entry of the "languages" list, the
     * labels file it names (a JSON object of label id to text, next to the seed). A language's
     * missing ids fall back to the first language's text. Uploaded files go to a new temporary
     * folder.
     */
    public static Store load(Path seed) {
        try {
            JsonObject data = readObject(seed);
            try (Stream<Path> parts = Files.list(seed.toAbsolutePath().getParent())) {
                for (Path part : (Iterable<Path>) parts.sorted()::iterator) {
                    if (part.getFileName().toString().matches("seed-.*\\.json")) {
                        for (Map.Entry<String, JsonElement> list : readObject(part).entrySet()) {
                            if (!data.has(list.getKey())) {
                                data.add(list.getKey(), new JsonArray());
                            }
                            data.getAsJsonArray(list.getKey()).addAll(list.getValue().getAsJsonArray());
                        }
                    }
                }
            }
            Store store = new Store(data, Files.createTempDirectory("attendance-backend"));
            Map<Integer, String> base = null;
            for (JsonObject language : store.all("languages")) {
                Map<Integer, String> texts = new TreeMap<>();
                if (base != null) {
                    texts.putAll(base);
                }
                String file = str(language, "labels");
                if (!file.isEmpty()) {
                    Path path = seed.toAbsolutePath().getParent().resolve(file);
                    for (Map.Entry<String, JsonElement> entry : readObject(path).entrySet()) {
                        texts.put(Integer.valueOf(entry.getKey()), entry.getValue().getAsString());
                    }
                }
                if (base == null) {
                    base = texts;
                }
                store.labels.put(str(language, "languagename"), texts);
            }
            return store;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonObject readObject(Path path) throws IOException {
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** The whole data set: one JSON array per record kind. */
    public JsonObject data() {
        return data;
    }

    /** The named list, created empty when the seed has none. */
    public JsonArray list(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** The records of a list as objects. */
    public List<JsonObject> all(String name) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : list(name)) {
            records.add(element.getAsJsonObject());
        }
        return records;
    }

    /** The records of a list whose key has exactly this value. */
    public List<JsonObject> where(String name, String key, String value) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : all(name)) {
            if (str(record, key).equals(value)) {
                records.add(record);
            }
        }
        return records;
    }

    /** The first record of a list whose key has exactly this value, or null. */
    public JsonObject find(String name, String key, String value) {
        List<JsonObject> records = where(name, key, value);
        return records.isEmpty() ? null : records.get(0);
    }

    /** The organisation with this orgID, or null. */
    public JsonObject org(String orgID) {
        return find("orgs", "orgID", orgID);
    }

    /** One more than the largest numeric value of the key in the list ("1" for an empty list). */
    public String nextId(String name, String key) {
        long max = 0;
        for (JsonObject record : all(name)) {
            try {
                max = Math.max(max, Long.parseLong(str(record, key)));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not take part
            }
        }
        return String.valueOf(max + 1);
    }

    /** A record's value as text: "" when the key is missing or null. */
    public static String str(JsonObject record, String key) {
        JsonElement value = record.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The names of the languages, in seed order. */
    public Set<String> languages() {
        return labels.keySet();
    }

    /**
     * The labels of a language by id; an unknown name (for example "NA", sent before the user has
     * picked a language) gets the first language's labels.
     */
    public Map<Integer, String> labels(String language) {
        Map<Integer, String> texts = labels.get(language);
        if (texts == null && !labels.isEmpty()) {
            texts = labels.values().iterator().next();
        }
        return texts == null ? Map.of() : texts;
    }

    boolean isPaid(String orgID) {
        return paidOrgs.contains(orgID);
    }

    void markPaid(String orgID) {
        paidOrgs.add(orgID);
    }

    /**
     * Saves an uploaded file under folder and returns its path relative to the server root, which
     * a GET of that path serves back.
     */
    public String saveUpload(String folder, Form.Upload upload) {
        String name = upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty() || name.startsWith(".")) {
            name = "file" + name;
        }
        String relative = "uploads/" + folder + "/" + System.nanoTime() + "_" + name;
        putFile(relative, upload.bytes);
        return relative;
    }

    /** Stores bytes as a file served at the given path relative to the server root. */
    public void putFile(String relativePath, byte[] bytes) {
        Path target = resolve(relativePath);
        if (target == null) {
            throw new IllegalArgumentException("Bad file path: " + relativePath);
        }
        try {
            Files.createDirectories(target.getParent());
            Files.write(target, bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The stored file at a path relative to the server root, or null. */
    public byte[] readFile(String relativePath) {
        Path target = resolve(relativePath);
        if (target == null || !Files.isRegularFile(target)) {
            return null;
        }
        try {
            return Files.readAllBytes(target);
        } catch (IOException e) {
            return null;
        }
    }

    private Path resolve(String relativePath) {
        Path target = fileRoot.resolve(relativePath).normalize();
        return target.startsWith(fileRoot) && !target.equals(fileRoot) ? target : null;
    }

    /** Deletes the temporary folder of uploaded files. */
    void deleteFiles() {
        try (Stream<Path> paths = Files.walk(fileRoot)) {
            paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        } catch (IOException ignored) {
            // best effort: it is a temporary folder
        }
    }
}
