/*
 * Shows a barcode scanner on demand and reports each decoded code in a toast. The button's handler
 * builds a fresh ZXingScannerView inside the content frame, turns on the flash and starts the
 * camera, with this activity as the result handler. onPause and onResume stop and restart the
 * camera, but only once a scanner view exists. After one decoded code, handleResult stops the
 * camera again, so each new scan needs another button press.
 */
package com.example.surtimiento20.OffLine.ui.OL_Pedido;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.R;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class OL_Pedido_PedidoEscaner extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView scannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offline_pedido_pedido_escaner);

        findViewById(R.id.PE_btn_Escaner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Escaner();
            }
        });

    }

    /**
     * Any earlier scanner view is stopped and removed before the new one is added, so repeated
     * presses neither stack views in the frame nor leave a camera running.
     */
    public void Escaner(){
        ViewGroup contentFrame = (ViewGroup) findViewById(R.id.content_frame);
        if (scannerView != null) {
            scannerView.stopCamera();
            contentFrame.removeView(scannerView);
        }
        scannerView = new ZXingScannerView(this);
        contentFrame.addView(scannerView);
        scannerView.setResultHandler(this);
        scannerView.setFlash(true);
        scannerView.startCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // scannerView stays null until the button has been pressed once, so resuming before that
        // does nothing.
        if (scannerView != null) {
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (scannerView != null) {
            scannerView.stopCamera();
        }
    }

    @Override
    public void handleResult(Result result) {
        Toast.makeText(this,result.getText(),Toast.LENGTH_SHORT).show();
        // The preview is resumed and then the camera is stopped, so after one code the camera
        // stays off until Escaner runs again.
        scannerView.resumeCameraPreview(this);
        scannerView.stopCamera();
    }
}
