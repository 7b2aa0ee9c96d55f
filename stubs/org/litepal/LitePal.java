/*
 * Replacement for LitePal (not served by any registry): a small object store over the app's own
 * SQLite database. A model class that extends LitePalSupport gets a table from its simple-typed
 * fields on first use; a field named id (in any case) is the row id. saveAll inserts new models
 * and updates the rows of models already stored or read. A condition is the SQL
 * fragment with ? that the caller passes, followed by the values bound to it.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Answers LitePal's static calls from one shared database, remembering which classes already have
 * tables and forgetting them whenever LitePalApplication hands over a new Context; unlike LitePal,
 * no table is set up in advance from the mapping list in litepal.xml.
 */
public class LitePal {
    private static final String ID = "id";
    private static SQLiteDatabase database;
    private static Context databaseContext;
    private static final Set<Class<?>> createdTables = new HashSet<>();
    private static final List<Class<?>> SIMPLE_TYPES = Arrays.<Class<?>>asList(String.class, Integer.class,
            Long.class, Short.class, Byte.class, Float.class, Double.class, Boolean.class, Character.class);

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, null);
    }

    public static <T> T findLast(Class<T> modelClass) {
        List<T> rows = query(modelClass, null, ID + " desc");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> models) {
        SQLiteDatabase db = database();
        db.beginTransaction();
        try {
            for (T model : models) {
                save(db, model);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String selection = conditions.length > 0 ? conditions[0] : null;
        return database().delete(table(modelClass), selection, arguments(conditions));
    }

    static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy) {
        String selection = conditions != null && conditions.length > 0 ? conditions[0] : null;
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database().query(table(modelClass), null, selection,
                arguments(conditions), null, null, orderBy)) {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                if (model instanceof LitePalSupport) {
                    ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                }
                for (Field field : columns(modelClass)) {
                    int index = cursor.getColumnIndex(field.getName().equalsIgnoreCase(ID) ? ID : field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, read(cursor, index, field.getType()));
                    }
                }
                rows.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(modelClass + " cannot be made from a row", e);
        }
        return rows;
    }

    private static void save(SQLiteDatabase db, Object model) {
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : columns(model.getClass())) {
                if (field.getName().equalsIgnoreCase(ID)) {
                    idField = field;
                    continue;
                }
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
            LitePalSupport record = (LitePalSupport) model;
            if (record.baseObjId > 0) {
                db.update(table(model.getClass()), values, ID + " = ?", new String[]{String.valueOf(record.baseObjId)});
                return;
            }
            record.baseObjId = db.insertOrThrow(table(model.getClass()), null, values);
            if (idField != null) {
                idField.set(model, read(record.baseObjId, idField.getType()));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == String.class) {
            return cursor.getString(index);
        } else if (type == boolean.class || type == Boolean.class) {
            return cursor.getInt(index) != 0;
        } else if (type == char.class || type == Character.class) {
            String text = cursor.getString(index);
            return text.isEmpty() ? '\0' : text.charAt(0);
        } else if (type == float.class || type == Float.class) {
            return cursor.getFloat(index);
        } else if (type == double.class || type == Double.class) {
            return cursor.getDouble(index);
        }
        return read(cursor.getLong(index), type);
    }

    private static Object read(long number, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            return (int) number;
        } else if (type == short.class || type == Short.class) {
            return (short) number;
        } else if (type == byte.class || type == Byte.class) {
            return (byte) number;
        }
        return number;
    }

    private static String[] arguments(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null
                : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String table(Class<?> modelClass) {
        // The table is named after the full class name, with dots and dollar signs turned into
        // underscores, unlike LitePal, which names it after the simple class name.
        String name = modelClass.getName().replace('.', '_').replace('$', '_');
        if (createdTables.add(modelClass)) {
            StringBuilder sql = new StringBuilder("create table if not exists " + name
                    + " (" + ID + " integer primary key autoincrement");
            for (Field field : columns(modelClass)) {
                if (!field.getName().equalsIgnoreCase(ID)) {
                    sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
                }
            }
            database().execSQL(sql.append(')').toString());
        }
        return name;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) {
            return "text";
        } else if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "real";
        }
        return "integer";
    }

    /** The simple-typed, non-static fields of the class and its superclasses below LitePalSupport. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Class<?> type = field.getType();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && (type.isPrimitive() || SIMPLE_TYPES.contains(type))) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static synchronized SQLiteDatabase database() {
        Context context = LitePalApplication.context;
        if (database == null || databaseContext != context) {
            // The file name is fixed here, whereas LitePal takes the database name from
            // litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
            databaseContext = context;
            createdTables.clear();
        }
        return database;
    }
}
