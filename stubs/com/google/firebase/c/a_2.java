package com.google.firebase.c;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for Firebase Remote Config (its server can't be reached here), named as its callers
 * name it. c() (fetch) reads the properties file that the system property "firebase.remoteconfig"
 * names, and fails when it can't be read; b() (activate) makes the fetched values the ones that
 * a(key) (getString, "" when missing) and b(key) (getBoolean) return.
 */
public class a_2 {
    public static final String CONFIG_FILE = "firebase.remoteconfig";
    private static a_2 instance;
    private e settings;
    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(e settings) {
        this.settings = settings;
    }

    public Task<Void> c() {
        try (InputStream in = new FileInputStream(System.getProperty(CONFIG_FILE))) {
            Properties values = new Properties();
            values.load(in);
            fetched = values;
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public boolean b() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public String a(String key) {
        return active.getProperty(key, "").trim();
    }

    public boolean b(String key) {
        return Boolean.parseBoolean(a(key));
    }
}
