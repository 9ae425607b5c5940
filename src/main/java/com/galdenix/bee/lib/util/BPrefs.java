/*
 * Abstract holder for the default SharedPreferences, with private helpers that write and read a
 * value by choosing the typed call from its runtime type: Boolean, String, Integer, Float or Long.
 * init must be called before either helper, since both use the preferences and the editor that
 * init creates.
 */
package com.galdenix.bee.lib.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public abstract class BPrefs {

    private SharedPreferences mSharedPreferences;
    private Context mContext;
    private SharedPreferences.Editor mSharedPreferencesEditor;

    /**
     * Later calls only replace the stored context. The preferences and their single shared editor
     * are created on the first call and then reused.
     */
    public void init(Context context) {
        mContext = context;
        if (mSharedPreferences == null) {
            mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            mSharedPreferencesEditor = mSharedPreferences.edit();
        }
    }

    /**
     * Any other type, for example a Double, returns false and writes nothing. For the five handled
     * types, commit writes at once and true is returned.
     */
    private boolean saveToPreferences(String key, Object object) {
        if (object instanceof Boolean) {
            mSharedPreferencesEditor.putBoolean(key, (Boolean) object);
        } else if (object instanceof String) {
            mSharedPreferencesEditor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            mSharedPreferencesEditor.putInt(key, (Integer) object);
        } else if (object instanceof Float) {
            mSharedPreferencesEditor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            mSharedPreferencesEditor.putLong(key, (Long) object);
        } else {
            return false;
        }
        mSharedPreferencesEditor.commit();
        return true;
    }

    /**
     * The default's type picks the getter, so a null default or an unsupported type returns null.
     * A key stored with a different type makes the SharedPreferences getter throw
     * ClassCastException.
     */
    private Object getDataFromPreferences(String key, Object defaultObject) {
        if (defaultObject instanceof Boolean) {
            return mSharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof String) {
            return mSharedPreferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return mSharedPreferences.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Float) {
            return mSharedPreferences.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return mSharedPreferences.getLong(key, (Long) defaultObject);
        } else {
            return null;
        }
    }
}
