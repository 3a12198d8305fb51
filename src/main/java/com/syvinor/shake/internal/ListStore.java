package com.syvinor.shake.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps lists as Gson JSON in the SDK's shared preferences, one key per list.
 */
public final class ListStore {

    private static final String PREFERENCES_NAME = "shake_sdk_lists";

    private static final Gson gson = new Gson();

    private ListStore() {
    }

    /**
     * Returns the stored list, or an empty one when nothing is stored or it can't be read.
     */
    public static <T> CopyOnWriteArrayList<T> load(Context context, String key, Class<T> itemClass) {
        String json = preferences(context).getString(key, null);
        if (json != null) {
            try {
                List<T> list = gson.fromJson(json, TypeToken.getParameterized(List.class, itemClass).getType());
                if (list != null) {
                    return new CopyOnWriteArrayList<>(list);
                }
            } catch (Exception e) {
                ShakeLogger.debug("Failed to load list " + key, e);
            }
        }
        return new CopyOnWriteArrayList<>();
    }

    public static void save(Context context, List list, String key) {
        preferences(context).edit().putString(key, gson.toJson(list)).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }
}
