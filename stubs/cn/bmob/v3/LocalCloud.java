/*
 * Working replacement for the cloud behind the data SDK, written from the app's calls only.
 * Everything is kept on the device, in the app's private SQLite database "cloud_data.db":
 * one table per model class (its simple name; every user class shares "_User"), one row per
 * object: seq (insertion order), objectId, createdAt, updatedAt ("yyyy-MM-dd HH:mm:ss") and the
 * object's own fields as one JSON object, keyed by their Java names. A field holding a model
 * object is stored as a pointer {__type:Pointer, className, objectId, class}; a relation field
 * as {__type:Relation, className, class, objects:[objectId…]}; other values as Gson writes them.
 * Queries read a table and filter it in Java. Callbacks are posted to the main looper.
 */
package cn.bmob.v3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import cn.bmob.v3.datatype.BmobDate;
import cn.bmob.v3.datatype.BmobPointer;
import cn.bmob.v3.datatype.BmobRelation;
import cn.bmob.v3.exception.BmobException;

final class LocalCloud {

    static final int NOT_FOUND = 101;
    static final int LOGIN_FAILED = 101;
    static final int NO_OBJECT_ID = 104;
    static final int BAD_VALUE = 105;
    static final int USERNAME_TAKEN = 202;
    static final int OTHER = 9015;

    private static final Pattern TABLE_NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");
    private static final String ID_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private static LocalCloud instance;

    final Context app;
    private final SQLiteDatabase db;
    final Gson gson;
    private final Set<String> madeTables = new HashSet<>();

    /** One stored object. */
    static final class Row {
        long seq;
        String objectId;
        String createdAt;
        String updatedAt;
        JsonObject data;

        JsonElement get(String key) {
            if ("objectId".equals(key)) return new JsonPrimitive(objectId);
            if ("createdAt".equals(key)) return new JsonPrimitive(createdAt);
            if ("updatedAt".equals(key)) return new JsonPrimitive(updatedAt);
            return data.get(key);
        }

        JsonObject whole() {
            JsonObject o = new JsonObject();
            o.addProperty("objectId", objectId);
            o.addProperty("createdAt", createdAt);
            o.addProperty("updatedAt", updatedAt);
            for (Map.Entry<String, JsonElement> e : data.entrySet()) o.add(e.getKey(), e.getValue());
            return o;
        }
    }

    static synchronized LocalCloud get(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.app != app) {
            if (instance != null) instance.db.close();
            instance = new LocalCloud(app);
        }
        return instance;
    }

    private LocalCloud(Context app) {
        this.app = app;
        db = app.openOrCreateDatabase("cloud_data.db", Context.MODE_PRIVATE, null);
        // A relation inside an embedded value (an object kept in a list field) is not stored.
        gson = new GsonBuilder().registerTypeAdapter(BmobRelation.class, new TypeAdapter<BmobRelation>() {
            @Override
            public void write(JsonWriter out, BmobRelation value) throws IOException {
                out.nullValue();
            }

            @Override
            public BmobRelation read(JsonReader in) throws IOException {
                in.skipValue();
                return null;
            }
        }).create();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String table(Class<?> c) {
        return BmobUser.class.isAssignableFrom(c) ? "_User" : c.getSimpleName();
    }

    /** The model class given as type argument of an anonymous listener subclass, or null. */
    static Class<?> typeArgument(Object listener) {
        Type t = listener.getClass().getGenericSuperclass();
        if (t instanceof ParameterizedType) {
            Type a = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (a instanceof Class && BmobObject.class.isAssignableFrom((Class<?>) a)) return (Class<?>) a;
        }
        return null;
    }

    // ---- rows ----

    private void ensure(String table) throws BmobException {
        if (!TABLE_NAME.matcher(table).matches()) throw new BmobException(OTHER, "bad table name " + table);
        if (madeTables.add(table)) {
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + table + "\" (seq INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " objectId TEXT UNIQUE NOT NULL, createdAt TEXT, updatedAt TEXT, data TEXT)");
        }
    }

    private List<Row> read(String table, String objectId) throws BmobException {
        ensure(table);
        Cursor c = objectId == null
                ? db.rawQuery("SELECT seq, objectId, createdAt, updatedAt, data FROM \"" + table + "\" ORDER BY seq", null)
                : db.rawQuery("SELECT seq, objectId, createdAt, updatedAt, data FROM \"" + table + "\" WHERE objectId = ?",
                new String[]{objectId});
        List<Row> rows = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                Row r = new Row();
                r.seq = c.getLong(0);
                r.objectId = c.getString(1);
                r.createdAt = c.getString(2);
                r.updatedAt = c.getString(3);
                r.data = new JsonParser().parse(c.getString(4)).getAsJsonObject();
                rows.add(r);
            }
        } finally {
            c.close();
        }
        return rows;
    }

    synchronized List<Row> rows(String table) throws BmobException {
        return read(table, null);
    }

    synchronized Row row(String table, String objectId) throws BmobException {
        if (objectId == null) return null;
        List<Row> rows = read(table, objectId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    synchronized Row insert(String table, JsonObject data) throws BmobException {
        ensure(table);
        Row r = new Row();
        do {
            StringBuilder id = new StringBuilder();
            for (int i = 0; i < 10; i++) id.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
            r.objectId = id.toString();
        } while (row(table, r.objectId) != null);
        r.createdAt = r.updatedAt = now();
        r.data = data;
        ContentValues v = new ContentValues();
        v.put("objectId", r.objectId);
        v.put("createdAt", r.createdAt);
        v.put("updatedAt", r.updatedAt);
        v.put("data", data.toString());
        r.seq = db.insertOrThrow("\"" + table + "\"", null, v);
        return r;
    }

    synchronized void write(String table, Row r) throws BmobException {
        ensure(table);
        r.updatedAt = now();
        ContentValues v = new ContentValues();
        v.put("updatedAt", r.updatedAt);
        v.put("data", r.data.toString());
        db.update("\"" + table + "\"", v, "objectId = ?", new String[]{r.objectId});
    }

    synchronized boolean delete(String table, String objectId) throws BmobException {
        ensure(table);
        return db.delete("\"" + table + "\"", "objectId = ?", new String[]{objectId}) > 0;
    }

    // ---- saving objects ----

    /** Saves (objectId null) or updates each object, all or none. */
    synchronized void store(List<? extends BmobObject> objects, boolean insert) throws BmobException {
        List<Row> done = new ArrayList<>();
        db.beginTransaction();
        try {
            for (BmobObject o : objects) {
                if (o == null) throw new BmobException(BAD_VALUE, "object is null");
                String table = table(o.getClass());
                Row r;
                if (insert) {
                    JsonObject data = new JsonObject();
                    apply(o, data);
                    r = insert(table, data);
                } else {
                    if (o.objectId == null) throw new BmobException(NO_OBJECT_ID, "objectId is null");
                    r = row(table, o.objectId);
                    if (r == null) throw new BmobException(NOT_FOUND, "object not found for " + o.objectId);
                    apply(o, r.data);
                    write(table, r);
                }
                done.add(r);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        for (int i = 0; i < objects.size(); i++) {
            BmobObject o = objects.get(i);
            Row r = done.get(i);
            o.objectId = r.objectId;
            o.createdAt = r.createdAt;
            o.updatedAt = r.updatedAt;
            o.pending = null;
        }
    }

    static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != BmobObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /** Writes the object's non-null fields, relation changes and pending array/number changes into data. */
    private void apply(BmobObject o, JsonObject data) throws BmobException {
        Map<String, List<Object[]>> pending = o.pending != null ? o.pending : new LinkedHashMap<String, List<Object[]>>();
        try {
            for (Field f : fields(o.getClass())) {
                String name = f.getName();
                if (pending.containsKey(name)) continue;
                Object v = f.get(o);
                if (v == null) continue;
                if (v instanceof BmobRelation) {
                    applyRelation(data, name, (BmobRelation) v);
                } else if (v instanceof BmobObject) {
                    data.add(name, pointer((BmobObject) v, name));
                } else {
                    data.add(name, gson.toJsonTree(v, f.getGenericType()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new BmobException(OTHER, e.toString());
        }
        for (Map.Entry<String, List<Object[]>> e : pending.entrySet()) {
            String key = e.getKey();
            for (Object[] change : e.getValue()) {
                String kind = (String) change[0];
                JsonElement old = data.get(key);
                if ("increment".equals(kind)) {
                    Number by = (Number) change[1];
                    Number base = old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()
                            ? old.getAsNumber() : 0;
                    boolean whole = isWhole(base) && isWhole(by);
                    data.addProperty(key, whole ? (Number) (base.longValue() + by.longValue())
                            : (Number) (base.doubleValue() + by.doubleValue()));
                    continue;
                }
                JsonArray array = old != null && old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
                for (Object value : (List<?>) change[1]) {
                    JsonElement item = value == null ? JsonNull.INSTANCE : gson.toJsonTree(value);
                    if ("add".equals(kind)) {
                        array.add(item);
                    } else if ("addUnique".equals(kind)) {
                        if (!array.contains(item)) array.add(item);
                    } else {
                        while (array.remove(item)) {
                            // removes every equal element
                        }
                    }
                }
                data.add(key, array);
            }
        }
    }

    private static boolean isWhole(Number n) {
        return !(n instanceof Double || n instanceof Float)
                && !(n instanceof com.google.gson.internal.LazilyParsedNumber && n.toString().matches(".*[.eE].*"));
    }

    private static JsonObject pointer(BmobObject target, String key) throws BmobException {
        if (target.objectId == null) throw new BmobException(BAD_VALUE, key + " points to an object with no objectId");
        JsonObject p = new JsonObject();
        p.addProperty("__type", "Pointer");
        p.addProperty("className", table(target.getClass()));
        p.addProperty("objectId", target.objectId);
        // The class key exists only in this stub and is used to rebuild the exact subclass on
        // read; a Bmob pointer carries only __type, className and objectId.
        p.addProperty("class", target.getClass().getName());
        return p;
    }

    private static void applyRelation(JsonObject data, String key, BmobRelation relation) throws BmobException {
        JsonElement old = data.get(key);
        JsonObject rel = old != null && old.isJsonObject() ? old.getAsJsonObject() : null;
        for (Object[] change : relation.getChanges()) {
            BmobObject target = (BmobObject) change[1];
            if (target == null || target.objectId == null) {
                throw new BmobException(BAD_VALUE, "relation " + key + " holds an object with no objectId");
            }
            if (rel == null) {
                rel = new JsonObject();
                rel.addProperty("__type", "Relation");
                rel.addProperty("className", table(target.getClass()));
                rel.addProperty("class", target.getClass().getName());
                // Here the related ids are kept in an objects array inside the owner's row,
                // whereas Bmob keeps relation members apart and a fetched Relation value shows
                // only __type and className.
                rel.add("objects", new JsonArray());
            }
            JsonArray ids = rel.getAsJsonArray("objects");
            JsonPrimitive id = new JsonPrimitive(target.objectId);
            if ((Boolean) change[0]) {
                if (!ids.contains(id)) ids.add(id);
            } else {
                while (ids.remove(id)) {
                    // removes the id wherever it is
                }
            }
        }
        if (rel != null) data.add(key, rel);
    }

    // ---- reading objects ----

    @SuppressWarnings("unchecked")
    static <T> T create(Class<T> c) throws BmobException {
        try {
            Constructor<T> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (Exception e) {
            throw new BmobException(OTHER, "cannot create " + c.getName() + ": " + e);
        }
    }

    private static Class<?> storedClass(JsonObject p, Class<?> fallback) {
        JsonElement name = p.get("class");
        if (name != null && name.isJsonPrimitive()) {
            try {
                Class<?> c = Class.forName(name.getAsString(), false, fallback.getClassLoader());
                if (fallback.isAssignableFrom(c)) return c;
            } catch (ClassNotFoundException e) {
                // the stored class is gone: use the field's
            }
        }
        return fallback;
    }

    /** Builds an object of class c from a row; include names pointer fields to fill in, keys limits the fields. */
    synchronized <T> T decode(Row r, Class<T> c, Set<String> include, Set<String> keys) throws BmobException {
        T t = create(c);
        BmobObject o = (BmobObject) t;
        o.objectId = r.objectId;
        o.createdAt = r.createdAt;
        o.updatedAt = r.updatedAt;
        for (Field f : fields(c)) {
            String name = f.getName();
            if (keys != null && !keys.contains(name)) continue;
            if (f.getDeclaringClass() == BmobUser.class && "password".equals(name)) continue;
            JsonElement e = r.data.get(name);
            if (e == null || e.isJsonNull()) continue;
            Class<?> type = f.getType();
            try {
                if (BmobRelation.class.isAssignableFrom(type)) {
                    continue;
                } else if (BmobObject.class.isAssignableFrom(type)) {
                    if (!e.isJsonObject() || !e.getAsJsonObject().has("objectId")) continue;
                    JsonObject p = e.getAsJsonObject();
                    Class<?> pc = storedClass(p, type);
                    String id = p.get("objectId").getAsString();
                    BmobObject target = null;
                    if (include != null && include.contains(name)) {
                        Row pr = row(table(pc), id);
                        if (pr != null) target = (BmobObject) decode(pr, pc, null, null);
                    }
                    if (target == null) {
                        target = (BmobObject) create(pc);
                        target.objectId = id;
                    }
                    f.set(o, target);
                } else {
                    f.set(o, gson.fromJson(e, f.getGenericType()));
                }
            } catch (RuntimeException | IllegalAccessException ex) {
                // a stored value that no longer fits the field's type is left out
            }
        }
        return t;
    }

    /** The objectIds related to owner under key, and the class they were stored with. */
    synchronized Object[] related(BmobPointer owner, String key) throws BmobException {
        BmobObject target = owner.getTarget();
        Set<String> ids = new HashSet<>();
        Class<?> c = null;
        Row r = target == null ? null : row(table(target.getClass()), target.objectId);
        JsonElement e = r == null ? null : r.data.get(key);
        if (e != null && e.isJsonObject() && e.getAsJsonObject().has("objects")) {
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("objects")) ids.add(id.getAsString());
            c = storedClass(e.getAsJsonObject(), BmobObject.class);
            if (c == BmobObject.class) c = null;
        }
        return new Object[]{ids, c};
    }

    // ---- comparing values ----

    /** A stored value reduced to what queries compare: Double, Boolean, String, List or the raw JSON. */
    static Object norm(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) return p.getAsDouble();
            if (p.isBoolean()) return p.getAsBoolean();
            return p.getAsString();
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) list.add(norm(x));
            return list;
        }
        JsonObject o = e.getAsJsonObject();
        String type = o.has("__type") ? o.get("__type").getAsString() : "";
        if ("Pointer".equals(type)) return o.get("objectId").getAsString();
        if ("Date".equals(type) && o.has("iso")) return o.get("iso").getAsString();
        if ("File".equals(type) && o.has("url")) return o.get("url").getAsString();
        if ("Relation".equals(type)) return norm(o.get("objects"));
        if (o.has("objectId")) return o.get("objectId").getAsString();
        return o;
    }

    /** A query value reduced the same way. */
    Object normValue(Object v) {
        if (v == null) return null;
        if (v instanceof BmobObject) return ((BmobObject) v).objectId;
        if (v instanceof BmobPointer) {
            BmobObject t = ((BmobPointer) v).getTarget();
            return t == null ? null : t.objectId;
        }
        if (v instanceof BmobDate) return ((BmobDate) v).getDate();
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof Boolean || v instanceof String) return v;
        if (v instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object x : (Collection<?>) v) list.add(normValue(x));
            return list;
        }
        return norm(gson.toJsonTree(v));
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Double && b instanceof Double) return ((Double) a).compareTo((Double) b);
        if (a instanceof Boolean && b instanceof Boolean) return ((Boolean) a).compareTo((Boolean) b);
        if (a instanceof String && b instanceof String) return ((String) a).compareTo((String) b);
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    static boolean comparable(Object a, Object b) {
        return a != null && b != null && a.getClass() == b.getClass()
                && (a instanceof Double || a instanceof String || a instanceof Boolean);
    }
}
