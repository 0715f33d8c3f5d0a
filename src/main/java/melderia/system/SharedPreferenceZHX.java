/*
 * Wraps two private SharedPreferences files, a per-user one and a base one, behind a lazily
 * created singleton. Each PrefID carries its key, the file it lives in and a default kept as a
 * string. The typed getters choose the file from that type, parse the default into the needed
 * type, and fall back to it when a read fails. Writers choose the file the same way, commit
 * synchronously and swallow errors; clearUserInfo wipes only the per-user file, so base settings
 * survive.
 */
package melderia.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import welderia.LMApplication;

public class SharedPreferenceZHX {


    /**
     * Every method compares against USER_PREF_TYPE only, so any other number, not just
     * BASE_PREF_TYPE, routes to the base file.
     */
    public static final int BASE_PREF_TYPE = 0;
    public static final int USER_PREF_TYPE = 1;
    public static final String PREF_BASE = "ZHX_BASE";
    public static final String PREF_USER = "ZHX_USERINFO";
    private static SharedPreferenceZHX instance = null;
    private SharedPreferences userSp = null;
    private SharedPreferences baseSp = null;

    /**
     * Registry of known preferences. The default string must parse as whatever type the entry is
     * read with, because the getters convert it on each call.
     */
    public static enum PrefID {

        vip_build_rate("vip_build_rate", USER_PREF_TYPE, "0.00"),
        readpackets_prompt_data("readpackets_prompt_data", USER_PREF_TYPE, "1999-10-10");

        private String key;
        private int type;
        private String defaultValue;

        private PrefID(String key, int type, String defaultValue) {
            this.key = key;
            this.type = type;
            this.defaultValue = defaultValue;
        }

        public String getKey() {
            return key;
        }

        public int getType() {
            return type;
        }

        public String getDefaultValue() {
            return defaultValue;
        }
    }

    /**
     * The constructor is private, so getInstance is the only way in; both files are opened once
     * here and reused by every later call.
     */
    private SharedPreferenceZHX() {
        userSp = LMApplication.getInstance().getSharedPreferences(PREF_USER, Context.MODE_PRIVATE);
        baseSp = LMApplication.getInstance().getSharedPreferences(PREF_BASE, Context.MODE_PRIVATE);
    }

    /**
     * 获得SharedPreferenceZHX对象
     *
     * @return SharedPreferenceZHX
     */
    public static SharedPreferenceZHX getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (SharedPreferenceZHX.class) {
                if (instance == null) {
                    instance = new SharedPreferenceZHX();
                }
            }
        }
        return instance;
    }

    /**
     * 根据传入的prefID key获取其int类型的值
     */
    public int getInt(PrefID prefID) {
        int returnInt;
        // If the key holds a value that is not an int, SharedPreferences throws ClassCastException
        // and the default is returned instead. The default must be an integer string, because the
        // catch parses it again outside any try.
        try {
            returnInt = prefID.getType() == USER_PREF_TYPE ? userSp.getInt(prefID.getKey(), Integer.parseInt
                    (prefID.getDefaultValue())) : baseSp
                    .getInt
                            (prefID.getKey(),
                                    Integer.parseInt(prefID.getDefaultValue()));
        } catch (Exception e) {
            returnInt = Integer.parseInt(prefID.getDefaultValue());
        }
        return returnInt;
    }

    /**
     * 根据传入的prefID key获取其long类型的值
     */
    public long getLong(PrefID prefID) {
        long returnLong;
        try {
            // Same file routing and fallback as getInt, with the default parsed as a long.
            returnLong = prefID.getType() == USER_PREF_TYPE ? userSp.getLong(prefID.getKey(),
                    Long.parseLong
                            (prefID.getDefaultValue()))
                    : baseSp
                    .getLong
                            (prefID.getKey(),
                                    Long.parseLong(prefID.getDefaultValue()));
        } catch (Exception e) {
            returnLong = Long.parseLong(prefID.getDefaultValue());
        }
        return returnLong;
    }

    /**
     * 根据传入的prefID key获取其float类型的值
     */
    public float getFloat(PrefID prefID) {
        float returnFloat;
        try {
            // For example, reading vip_build_rate when nothing is stored in the user file returns
            // 0.0, parsed from its "0.00" default.
            returnFloat = prefID.getType() == USER_PREF_TYPE ? userSp.getFloat(prefID.getKey(),
                    Float.parseFloat
                            (prefID.getDefaultValue()))
                    : baseSp
                    .getFloat
                            (prefID.getKey(),
                                    Float.parseFloat(prefID.getDefaultValue()));
        } catch (Exception e) {
            returnFloat = Float.parseFloat(prefID.getDefaultValue());
        }
        return returnFloat;
    }

    /**
     * 根据传入的prefID key获取其String类型的值
     */
    public String getString(PrefID prefID) {
        String returnString;
        try {
            // A stored value that is not a string makes getString throw ClassCastException, and
            // the default is returned as it is; readpackets_prompt_data reads "1999-10-10" until
            // something is written.
            returnString = prefID.getType() == USER_PREF_TYPE ? userSp.getString(prefID.getKey(), prefID
                    .getDefaultValue()) : baseSp
                    .getString
                            (prefID.getKey(),
                                    prefID.getDefaultValue());
        } catch (Exception e) {
            returnString = prefID.getDefaultValue();
        }
        return returnString;
    }

    /**
     * 根据传入的key获取其String类型的值
     */
    public String getString(String key, int sharedType, String defaultValue) {
        // Raw-key variant for keys outside PrefID. The default is assigned first, so a failed read
        // leaves it in place.
        String returnString = defaultValue;
        try {
            returnString = sharedType == USER_PREF_TYPE ? userSp.getString(key, defaultValue) : baseSp
                    .getString(key,
                            defaultValue);
        } catch (Exception e) {
        }
        return returnString;
    }

    /**
     * 根据传入的prefID key获取其boolean类型的值
     */
    public boolean getBoolean(PrefID prefID) {
        boolean returnBoolean;
        try {
            // Boolean.parseBoolean does not throw and returns false for any text other than "true"
            // in any case, so a default that is not a boolean string reads as false.
            returnBoolean = prefID.getType() == USER_PREF_TYPE ? userSp.getBoolean(prefID.getKey(), Boolean
                    .parseBoolean
                            (prefID.getDefaultValue())) : baseSp
                    .getBoolean
                            (prefID.getKey(),
                                    Boolean.parseBoolean(prefID.getDefaultValue()));
        } catch (Exception e) {
            returnBoolean = Boolean.parseBoolean(prefID.getDefaultValue());
        }
        return returnBoolean;
    }

    /**
     * Function: 存储int类型的preference
     */
    public void putInt(PrefID prefID, int value) {
        // commit writes synchronously on the calling thread. Its result and any exception are
        // discarded, so callers cannot tell whether the value was stored.
        try {
            Editor editor = prefID.getType() == USER_PREF_TYPE ? userSp.edit() : baseSp.edit();
            editor.putInt(prefID.getKey(), value);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Function: 存储long类型的preference
     */
    public void putLong(PrefID prefID, long value) {
        try {
            Editor editor = prefID.getType() == USER_PREF_TYPE ? userSp.edit() : baseSp.edit();
            editor.putLong(prefID.getKey(), value);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Function: 存储float类型的preference
     */
    public void putFloat(PrefID prefID, float value) {
        try {
            Editor editor = prefID.getType() == USER_PREF_TYPE ? userSp.edit() : baseSp.edit();
            editor.putFloat(prefID.getKey(), value);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Function: 存储String类型的preference
     */
    public void putString(PrefID prefID, String value) {
        // Delegates to the raw-key overload with the entry's own key and file type.
        putString(prefID.getKey(), prefID.getType(), value);
    }

    /**
     * Function: 存储String类型的preference
     */
    public void putString(String key, int sharedType, String value) {
        try {
            Editor editor = sharedType == USER_PREF_TYPE ? userSp.edit() : baseSp.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Function: 存储boolean类型的preference
     */
    public void putBoolean(PrefID prefID, boolean value) {
        try {
            Editor editor = prefID.getType() == USER_PREF_TYPE ? userSp.edit() : baseSp.edit();
            editor.putBoolean(prefID.getKey(), value);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * 清空user表里面所有的值
     */
    public void clearUserInfo() {
        // Only the per-user file is cleared; entries of BASE_PREF_TYPE keep their values.
        try {
            Editor editor = userSp.edit();
            editor.clear();
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
