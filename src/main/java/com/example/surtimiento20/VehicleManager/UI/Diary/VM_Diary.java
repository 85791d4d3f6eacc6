package com.example.surtimiento20.VehicleManager.UI.Diary;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.R;

/**
 * The vehicle diary, opened after its permission check. Its content is not in the sources.
 */
public class VM_Diary extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.VM_Diary);
    }
}
