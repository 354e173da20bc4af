/*
 * Keeps app settings as string key/value pairs in one in-memory table, loaded from and saved to
 * the SharedPreferences file named after the context's package. initInstance must run first, with
 * a context whose package name is known. It creates the single shared instance or gives the
 * existing one the new context, and getInstance fails until then. setValue stores each value as
 * its toString text, so the typed getters parse strings back into Boolean, Integer or Long.
 * loadSettings copies stored preferences into the table once, and saveSettings writes every entry
 * back as a string.
 */
package com.alvora.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

/* Singleton class
* */
public class AppSettings implements Serializable {

    private final static String TAG = "AppSettings";
    private static final long serialVersionUID = 0L;

    /**
     * The single shared instance, created lazily by initInstance.
     */
    private static AppSettings instance = null;

    private Context context = null;
    private String strSettingsName = null;

    private Hashtable<String, Object> htSettings = new Hashtable<String, Object>();

    /**
     * Created on the first load or save from the settings name in effect at that time. Later
     * setContext calls do not rebuild it.
     */
    SharedPreferences prefs = null;
    /**
     * Set by the first load, so later loadSettings calls do not reread the file.
     */
    private boolean bSettingsLoaded = false;

    private AppSettings() {

    }

    public static synchronized AppSettings getInstance() throws Exception
    {
        if(instance == null) throw new Exception("Initialize AppSettings first");
        return instance;
    }
    public static synchronized AppSettings initInstance(Context c) throws Exception
    {
        // A null package name means the context is not ready yet, and the message names its class
        // to help find the early call.
        if(c.getPackageName() == null)
        {
            String strMsg = "*** Context package name for {CONTEXT} is null\n" +
                    "Call initInstance(Context) in or after onCreate(), not in declaration ***";

            strMsg = strMsg.replace("{CONTEXT}", c.getClass().toString());
            throw new Exception(strMsg);
        }

        if (instance == null)
            instance = new AppSettings();
        // An existing instance is kept but takes the new context, and its settings name becomes
        // that package name.
        instance.setContext(c);

        return instance;
    }

    public void setContext(Context c)
    {
        this.context = c;
        this.setSettingsName(c.getPackageName());
    }

    /*
    * Called in setContext
    * */
    public void setSettingsName(String strSettingsName)
    {
        this.strSettingsName = strSettingsName;
    }

    public String getSettingsName()
    {
        return this.strSettingsName;
    }

    public boolean isSettingsNameSet()
    {
        return strSettingsName != null;
    }
    public String dumpSettings()
    {
        String strTemplate = "Name: {NAME}\n";
        String strRet = "\n";

        strRet += "===== Settings =====\n";
        strRet += strTemplate.replace("{NAME}", strSettingsName == null ? "<null>" : strSettingsName);

        // Writes one tab-indented line per entry, such as key=sound, val=true, in Hashtable
        // iteration order, which is not sorted.
        for (Map.Entry<String, Object> entry : htSettings.entrySet())
            strRet += "\t " + "key=" + entry.getKey() + ", val=" + (entry.getValue() == null ? "<null>" : entry.getValue().toString()) + "\n";

        strRet += "===== /Settings =====\n";

        return strRet;
    }

    public boolean setValue(String strKey, Object objValue)
    {
        boolean bSuccess = false;
        try {
            // Values are kept as text. A null value throws NullPointerException in toString, which
            // is caught, so the method returns false and leaves the table unchanged.
            htSettings.put(strKey, objValue.toString());
            bSuccess = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return bSuccess;
    }

    public Object getValue(String strKey){

        return htSettings.get(strKey);
    }
    public Boolean getBoolean(String strKey)
    {
        // A missing key gives null, which Boolean.valueOf turns into false. Any text other than
        // "true", ignoring case, also gives false.
        return Boolean.valueOf((String) htSettings.get(strKey));
    }
    public Long getLong(String strKey)
    {
        // A missing key or non-numeric text such as "12a" throws NumberFormatException. The cast
        // holds because setValue only stores strings.
        return Long.valueOf((String) htSettings.get(strKey));
    }
    public Integer getInt(String strKey)
    {
        return Integer.valueOf((String) htSettings.get(strKey));
    }


    /**
     * Returns the stored text whenever the key is present, even if it is empty, and otherwise
     * returns the default.
     */
    public String getSettingsValueDefault(String strKey, String strDefaultValueIfEmpty)
    {
        String strRet = strDefaultValueIfEmpty;

        if (this.keyExists(strKey)) {
            strRet = this.getValue(strKey).toString();
        }

        return strRet;
    }
    public Boolean getSettingsValueDefaultBoolean(String strKey, boolean bDefaultValueIfEmpty)
    {
        Boolean bRet = bDefaultValueIfEmpty;

        if (this.keyExists(strKey)) {
            bRet = this.getBoolean(strKey);
        }

        return bRet;
    }
    /**
     * The default only covers a missing key, so a present but non-numeric value still throws
     * NumberFormatException from getInt.
     */
    public Integer getSettingsValueDefaultInt(String strKey, Integer intDefaultValueIfEmpty)
    {
        Integer intRet = intDefaultValueIfEmpty;

        if (this.keyExists(strKey)) {
            intRet = this.getInt(strKey);
        }

        return intRet;
    }
    public Long getSettingsValueDefaultLong(String strKey, Long lDefaultValueIfEmpty)
    {
        Long lRet = lDefaultValueIfEmpty;

        if (this.keyExists(strKey)) {
            lRet = this.getLong(strKey);
        }

        return lRet;
    }


    public boolean keyExists(String strKey)
    {
        return htSettings.containsKey(strKey);
    }

    public boolean keyExistsWithValue(String strKey)
    {
        // A Hashtable never holds null values, so toString is only reached for present keys. Text
        // made only of whitespace counts as empty.
        return htSettings.containsKey(strKey) && !this.getValue(strKey).toString().trim().equals("");
    }

    private void initPreferencesObject()
    {
        prefs = this.context.getSharedPreferences(this.getSettingsName(), Context.MODE_PRIVATE);
    }

    public void loadSettings()
    {
        // The flag is set before reading, so even an empty preferences file marks the settings as
        // loaded.
        if (!bSettingsLoaded && this.isSettingsNameSet())
        {
            if (prefs == null) this.initPreferencesObject();
            bSettingsLoaded = true;
            Map<String, ?> allEntries = prefs.getAll();
            for(Map.Entry<String, ?> entry : allEntries.entrySet()) {
                // Preference values of any type become strings, so a stored int 5 becomes "5".
                // Loaded keys overwrite any value already set in memory.
                this.setValue(entry.getKey(), entry.getValue().toString());
            }
        }

    }

    public void saveSettings()
    {
        if (this.isSettingsNameSet())
        {
            if (prefs == null) this.initPreferencesObject();
            SharedPreferences.Editor ed = prefs.edit();
            
            for (Map.Entry<String, Object> entry : htSettings.entrySet())
                ed.putString(entry.getKey(), entry.getValue().toString());
            
            // commit writes synchronously on the calling thread. Keys that are absent from the
            // table are never removed from the file.
            ed.commit();
        }
    }
}
