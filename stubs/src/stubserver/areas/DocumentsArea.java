/*
 * Serves a document tree kept as flat records linked by parent_id, where no parent marks the top
 * level. Listing, search and info replies go through node, which drops the school and section ids
 * and counts a folder's direct children. Paths and moves walk the parent links upward, and a
 * delete removes a folder's children before the folder itself.
 */
package stubserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import stubserver.Area;
import stubserver.Call;
import stubserver.DataStore;
import stubserver.Json;
import stubserver.Reply;
import stubserver.Router;
import stubserver.StubServer;

/**
 * Documents: a section's folder tree (app/network/documents/DocumentsApi.kt) and file / folder
 * details (app/network/documents/FileInfoApi.kt).
 *
 * <p>Collection documents: id, school_id, section_id, parent_id (none at the top), name,
 * is_folder, url, file_name, file_size ("245 KB"), file_extension, mime_type, mime_group, created_at,
 * updated_at, owner {arn, avatar, email, name}.
 *
 * <p>The actions sheet renames a node (PUT {"name"}; a file's file_name too, less its extension), moves it (PUT
 * {"parent_id"}, 0 for the top level) and deletes it (DELETE, a folder with all it holds).
 */
public final class DocumentsArea implements Area {
    @Override
    public void register(Router r, StubServer server) {
        r.open("GET", "v2/s/{section_id}/documents/search", this::search);
        r.open("GET", "v1/o/{school_id}/s/{section_id}/documents.json", this::top);
        r.open("GET", "v1/o/{school_id}/s/{section_id}/documents/{folder_id}.json", this::folder);
        r.open("GET", "inodes/{file_id}/info.json", this::fileInfo);
        r.open("GET", "directories/{directory_id}.json", this::directoryInfo);
        r.open("PUT", "v1/o/{school_id}/s/{section_id}/documents/{document_id}.json", this::update);
        r.open("DELETE", "v1/o/{school_id}/s/{section_id}/documents/{document_id}.json", this::delete);
    }

    static List<JsonObject> children(Call c, String parentId) {
        return Json.sorted(c.store.where("documents", o -> parentId == null
                ? DataStore.text(o, "parent_id") == null : DataStore.same(o, "parent_id", parentId)), "name", false);
    }

    /** A node as the app reads it, with children_count for folders. */
    static JsonObject node(Call c, JsonObject d) {
        JsonObject o = Json.without(d, "school_id", "section_id");
        boolean folder = d.has("is_folder") && d.get("is_folder").getAsBoolean();
        o.addProperty("children_count", folder ? children(c, DataStore.text(d, "id")).size() : 0);
        return o;
    }

    static JsonArray nodes(Call c, List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject d : list) a.add(node(c, d));
        return a;
    }

    /** The section's top-level folders and files. */
    Reply top(Call c) {
        String school = c.path("school_id");
        String section = c.path("section_id");
        List<JsonObject> list = Json.filter(children(c, null),
                o -> DataStore.same(o, "section_id", section) && (school.isBlank() || DataStore.same(o, "school_id", school)));
        return Reply.json(Json.obj("documents", nodes(c, list)));
    }

    /** A folder's content (the path names the school twice; the folder id decides). */
    Reply folder(Call c) {
        String id = c.path("folder_id");
        JsonObject f = c.store.byId("documents", id);
        if (f == null || !(f.has("is_folder") && f.get("is_folder").getAsBoolean())) return Reply.error(404, "No folder " + id);
        return Reply.json(Json.obj("folder", node(c, f), "documents", nodes(c, children(c, id))));
    }

    /** Files and folders of the section whose name or file name contains ?q=. */
    Reply search(Call c) {
        String section = c.path("section_id");
        String q = c.query("q");
        List<JsonObject> list = Json.sorted(c.store.where("documents", o -> DataStore.same(o, "section_id", section)
                && q != null && !q.isBlank() && Json.matchesText(o, q, "name", "file_name")), "name", false);
        return Reply.json(Json.obj("documents", nodes(c, list), "total", list.size()));
    }

    /** The names of the folders above a node, top first, joined by "/". */
    static String pathOf(Call c, JsonObject d) {
        StringBuilder path = new StringBuilder();
        String parent = DataStore.text(d, "parent_id");
        int guard = 0;
        while (parent != null && guard++ < 100) {
            JsonObject p = c.store.byId("documents", parent);
            if (p == null) break;
            path.insert(0, "/" + DataStore.text(p, "name"));
            parent = DataStore.text(p, "parent_id");
        }
        return path.length() == 0 ? "/" : path.toString();
    }

    Reply fileInfo(Call c) {
        JsonObject d = c.store.byId("documents", c.path("file_id"));
        if (d == null) return Reply.error(404, "No file " + c.path("file_id"));
        JsonObject o = node(c, d);
        o.addProperty("path", pathOf(c, d));
        return Reply.json(o);
    }

    /** A file size as the API gives it ("245 KB", "1.5 MB", "80") in bytes; folders give 0. */
    static long bytes(String size) {
        if (size == null || size.isBlank()) return 0;
        String[] parts = size.trim().split("\\s+");
        try {
            double value = Double.parseDouble(parts[0]);
            String unit = parts.length > 1 ? parts[1].toUpperCase() : "B";
            long factor = unit.startsWith("K") ? 1_000L : unit.startsWith("M") ? 1_000_000L : unit.startsWith("G") ? 1_000_000_000L : 1L;
            return Math.round(value * factor);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A folder with its item count and the total size of the files right inside it. */
    Reply directoryInfo(Call c) {
        JsonObject d = c.store.byId("documents", c.path("directory_id"));
        if (d == null || !(d.has("is_folder") && d.get("is_folder").getAsBoolean())) return Reply.error(404, "No folder " + c.path("directory_id"));
        JsonObject o = node(c, d);
        long size = 0;
        for (JsonObject ch : children(c, DataStore.text(d, "id"))) {
            size += bytes(DataStore.text(ch, "file_size"));
        }
        o.addProperty("path", pathOf(c, d));
        o.addProperty("total_size", size);
        return Reply.json(o);
    }

    static boolean isFolder(JsonObject d) {
        return d != null && d.has("is_folder") && d.get("is_folder").getAsBoolean();
    }

    /** Renames and/or moves a node; a folder cannot move into itself or below itself. */
    Reply update(Call c) {
        JsonObject d = c.store.byId("documents", c.path("document_id"));
        if (d == null) return Reply.error(404, "No document " + c.path("document_id"));
        JsonObject change = c.json();
        if (change.has("name")) {
            String name = change.get("name").getAsString().trim();
            if (name.isEmpty()) return Reply.error(422, "A name is required");
            d.addProperty("name", name);
            // A file's file_name is the name without its extension (the app shows it with it).
            String ext = DataStore.text(d, "file_extension");
            String suffix = ext == null || ext.isEmpty() ? null : "." + ext;
            if (!isFolder(d)) d.addProperty("file_name", suffix != null && name.endsWith(suffix)
                    ? name.substring(0, name.length() - suffix.length()) : name);
        }
        if (change.has("parent_id")) {
            long parent = change.get("parent_id").getAsLong();
            if (parent <= 0) {
                d.add("parent_id", com.google.gson.JsonNull.INSTANCE);
            } else {
                JsonObject target = c.store.byId("documents", String.valueOf(parent));
                if (!isFolder(target)) return Reply.error(422, "No folder " + parent);
                for (JsonObject p = target; p != null; p = c.store.byId("documents", DataStore.text(p, "parent_id"))) {
                    if (p == d) return Reply.error(422, "A folder cannot move into itself");
                }
                d.addProperty("parent_id", parent);
            }
        }
        d.addProperty("updated_at", java.time.Instant.now().toString());
        return Reply.json(node(c, d));
    }

    /** Deletes a node, and a folder's content with it. */
    Reply delete(Call c) {
        JsonObject d = c.store.byId("documents", c.path("document_id"));
        if (d == null) return Reply.error(404, "No document " + c.path("document_id"));
        removeTree(c, d);
        return Reply.noContent();
    }

    private static void removeTree(Call c, JsonObject d) {
        for (JsonObject child : children(c, DataStore.text(d, "id"))) removeTree(c, child);
        c.store.remove("documents", o -> o == d);
    }
}
