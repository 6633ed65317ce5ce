package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for Firebase Remote Config (its server can't be reached here). fetch() reads the
 * properties file that the system property "firebase.remoteconfig" names, and fails when it can't
 * be read; activateFetched() makes the fetched values the ones that getString(key) ("" when
 * missing) and getBoolean(key) return.
 */
public class FirebaseRemoteConfig {
    public static final String CONFIG_FILE = "firebase.remoteconfig";
    private static FirebaseRemoteConfig instance;
    private FirebaseRemoteConfigSettings settings;
    private Properties fetched;
    private Properties active = new Properties();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
    }

    public Task<Void> fetch() {
        try (InputStream in = new FileInputStream(System.getProperty(CONFIG_FILE))) {
            Properties values = new Properties();
            values.load(in);
            fetched = values;
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public String getString(String key) {
        return active.getProperty(key, "").trim();
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }
}
