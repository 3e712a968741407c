// Stand-in for LitePal's org.litepal.crud.DataSupport (not served by any registry): a small ORM
// over the app's SQLite database. Tables are the classes listed in assets/litepal.xml, one column
// per field of the subclass (found by reflection), plus an "id" key. Values bind as SQL parameters.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataSupport {

    private static SQLiteDatabase sDb;
    private static Context sDbContext;

    /** Row id of this object once saved or loaded. */
    private long baseObjId;

    // ---------------- static API ----------------

    public static <T> T findFirst(Class<T> c) {
        List<T> list = query(c, null, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> c) {
        return query(c, null, null, null);
    }

    public static int deleteAll(Class<?> c, String... conditions) {
        return db().delete(c.getSimpleName(), clause(conditions), args(conditions));
    }

    public static int updateAll(Class<?> c, ContentValues values, String... conditions) {
        return db().update(c.getSimpleName(), values, clause(conditions), args(conditions));
    }

    /** conditions[0] is the where clause with ? marks, the rest its values. */
    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static class ClusterQuery {
        private final String[] conditions;

        ClusterQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> c) {
            return query(c, clause(conditions), args(conditions), null);
        }
    }

    // ---------------- instance API ----------------

    /** Inserts this object, or rewrites its row when it was saved or loaded before. */
    public boolean save() {
        ContentValues values = values(false);
        if (baseObjId > 0) {
            return db().update(getClass().getSimpleName(), values, "id = ?",
                    new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db().insert(getClass().getSimpleName(), null, values);
        if (id < 0) return false;
        setId(this, id);
        return true;
    }

    public int delete() {
        if (baseObjId <= 0) return 0;
        int n = db().delete(getClass().getSimpleName(), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return n;
    }

    /** Writes the fields that hold a non-default value to every row matching the conditions. */
    public int updateAll(String... conditions) {
        return db().update(getClass().getSimpleName(), values(true), clause(conditions), args(conditions));
    }

    // ---------------- mapping ----------------

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The persisted fields of a subclass: non-static, non-transient, of a column type. */
    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || type(f) == null) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    private static boolean isId(Field f) {
        return f.getName().equalsIgnoreCase("id") && "INTEGER".equals(type(f));
    }

    /**
     * Only String and the primitive or boxed int, long, double, float and boolean types map to a
     * column here; fields() skips any other type, such as a Date, byte[], short or char field,
     * which LitePal itself persists.
     */
    private static String type(Field f) {
        Class<?> t = f.getType();
        if (t == String.class) return "TEXT";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        return null;
    }

    private ContentValues values(boolean onlySet) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : fields(getClass())) {
                if (isId(f)) continue;
                Object o = f.get(this);
                if (onlySet && (o == null || o.equals(0) || o.equals(0L) || o.equals(0.0)
                        || o.equals(0f) || o.equals(false))) continue;
                String k = f.getName();
                if (o == null) v.putNull(k);
                else if (o instanceof Boolean) v.put(k, (Boolean) o ? 1 : 0);
                else if (o instanceof Double || o instanceof Float) v.put(k, ((Number) o).doubleValue());
                else if (o instanceof Number) v.put(k, ((Number) o).longValue());
                else v.put(k, o.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return v;
    }

    private static void setId(DataSupport o, long id) {
        o.baseObjId = id;
        try {
            for (Field f : fields(o.getClass()))
                if (isId(f)) f.set(o, f.getType() == int.class || f.getType() == Integer.class ? (Object) (int) id : (Object) id);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static <T> List<T> query(Class<T> c, String where, String[] args, String limit) {
        List<T> list = new ArrayList<>();
        List<Field> fields = fields(c);
        Cursor cursor = db().query(c.getSimpleName(), null, where, args, null, null, "id", limit);
        try {
            Constructor<T> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (cursor.moveToNext()) {
                T o = ctor.newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0 || isId(f) || cursor.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(o, cursor.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(o, cursor.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(o, cursor.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(o, cursor.getInt(i) != 0);
                    else if (t == double.class || t == Double.class) f.set(o, cursor.getDouble(i));
                    else f.set(o, cursor.getFloat(i));
                }
                setId((DataSupport) o, cursor.getLong(cursor.getColumnIndex("id")));
                list.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    // ---------------- database ----------------

    /**
     * Opens the database named in litepal.xml for the running application and creates the
     * tables and columns of its mapped classes that are missing.
     */
    private static synchronized SQLiteDatabase db() {
        Context context = LitePalApplication.getContext();
        if (sDb != null && sDbContext == context && sDb.isOpen()) return sDb;
        String name = "litepal";
        List<String> classes = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open("litepal.xml");
            try {
                XmlPullParser p = Xml.newPullParser();
                p.setInput(in, "UTF-8");
                // Only the dbname and mapping tags are read; the version tag is ignored, so
                // changing it runs no upgrade here, unlike LitePal.
                for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    if ("dbname".equals(p.getName())) name = p.getAttributeValue(null, "value");
                    else if ("mapping".equals(p.getName())) classes.add(p.getAttributeValue(null, "class"));
                }
            } finally {
                in.close();
            }
        } catch (Exception e) {
            throw new RuntimeException("litepal.xml", e);
        }
        if (sDb != null) sDb.close();
        sDb = context.openOrCreateDatabase(name.endsWith(".db") ? name : name + ".db", Context.MODE_PRIVATE, null);
        sDbContext = context;
        for (String cls : classes) {
            Class<?> c;
            try {
                c = Class.forName(cls, true, DataSupport.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
            String table = c.getSimpleName();
            sDb.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            List<String> have = new ArrayList<>();
            Cursor info = sDb.rawQuery("PRAGMA table_info(" + table + ")", null);
            while (info.moveToNext()) have.add(info.getString(info.getColumnIndex("name")).toLowerCase());
            info.close();
            // Missing columns are only added; a removed field's column is never dropped and a
            // changed type is never altered, whereas LitePal rebuilds the table when the version
            // goes up.
            for (Field f : fields(c)) {
                if (!isId(f) && !have.contains(f.getName().toLowerCase()))
                    sDb.execSQL("ALTER TABLE " + table + " ADD COLUMN " + f.getName() + " " + type(f));
            }
        }
        return sDb;
    }
}
