/*
 * Sets up the settings screen. On creation it writes server-address values into the app's private
 * preferences, using what encrypted.CifraIP returns for a fixed literal, and then shows a
 * preference fragment inflated from root_preferences. A stored IP_Server value is kept when it
 * differs from that computed value. Either way, IP_Server, IP_Server_Value_Enc and the DecifraIP
 * form in IP_Server_Value_Des are all rewritten. Back and every toolbar item close the activity.
 */
package com.example.surtimiento20.Config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.example.surtimiento20.Components.Encrypted;
import com.example.surtimiento20.R;

public class SettingsActivity extends AppCompatActivity {
    String[] IA = { "RC08", "a17H", "M21", "gh1A" }, IB = { "f10", "12a", "8bz", "m0a1" };
    Integer[] Multiplicadores = { 12, 45, 17, 14 };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Encrypted encrypted = new Encrypted();
        String IP = "1.2.3.4";
        String Cifrado = encrypted.CifraIP(IP);

        SharedPreferences pref = getSharedPreferences(getString(R.string.surtimiento20_preferences), Context.MODE_PRIVATE);
        // This key is rewritten on every launch. apply() updates the in-memory map at once, so the
        // comparison below already sees Cifrado here even before the disk write finishes.
        pref.edit().putString(getString(R.string.IP_Server_ValueDefault), Cifrado).apply();

        // If IP_Server was never saved, the fallback makes IPv equal Cifrado, which selects the
        // first branch.
        String IPv = pref.getString(getString(R.string.IP_Server), Cifrado);

        // The comparison ignores case. The first branch stores the freshly computed value. The
        // else branch keeps the user's stored value and derives the two companion keys from it
        // instead.
        if (IPv.equalsIgnoreCase(pref.getString(getString(R.string.IP_Server_ValueDefault), ""))) {
            pref.edit().putString(getString(R.string.IP_Server), Cifrado).apply();
            pref.edit().putString(getString(R.string.IP_Server_Value_Des), new Encrypted().DecifraIP(Cifrado)).apply();
            pref.edit().putString(getString(R.string.IP_Server_Value_Enc), Cifrado).apply();
        } else {
            pref.edit().putString(getString(R.string.IP_Server), IPv).apply();
            pref.edit().putString(getString(R.string.IP_Server_Value_Des), new Encrypted().DecifraIP(IPv)).apply();
            pref.edit().putString(getString(R.string.IP_Server_Value_Enc), IPv).apply();
        }

        // Placing the fragment after the preference writes means the preference screen reads the
        // values just stored.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings, new SettingsFragment())
                .commit();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every item closes the screen, including the Up arrow enabled in onCreate, so no menu
        // action is ever handled here.
        finish();
        return false;
    }

    public static class SettingsFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
        }
    }
}
