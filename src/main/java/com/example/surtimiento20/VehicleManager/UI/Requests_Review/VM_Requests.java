package com.example.surtimiento20.VehicleManager.UI.Requests_Review;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.R;

/**
 * The review of vehicle requests, opened after its permission check. Its content is not in the sources.
 */
public class VM_Requests extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.VM_Requests);
    }
}
