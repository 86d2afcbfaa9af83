/*
 * Reads the application meta-data on each parse call and creates one ConfigModule per matching
 * entry, taking the entry's name as a fully qualified class name. An app without meta-data gets an
 * empty list.
 */
package com.dravator.xinhuasdk.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the ConfigModules declared as application meta-data
 * {@code <meta-data android:name="<class>" android:value="ConfigModule"/>} and creates them.
 */
public final class ManifestParser {
    private static final String MODULE_VALUE = "ConfigModule";

    private final Context context;

    public ManifestParser(Context context) {
        this.context = context;
    }

    public List<ConfigModule> parse() {
        List<ConfigModule> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData != null) {
                for (String key : appInfo.metaData.keySet()) {
                    // Only String values equal to "ConfigModule" match; all other meta-data,
                    // including non-string values, is skipped.
                    if (MODULE_VALUE.equals(appInfo.metaData.get(key))) {
                        // Needs an accessible no-argument constructor; a class that is not a
                        // ConfigModule fails with ClassCastException, which is not wrapped below.
                        modules.add((ConfigModule) Class.forName(key).getDeclaredConstructor().newInstance());
                    }
                }
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            // Any load failure becomes an unchecked exception, so startup stops instead of running
            // without the module.
            throw new RuntimeException("Unable to load ConfigModules", e);
        }
        return modules;
    }
}
