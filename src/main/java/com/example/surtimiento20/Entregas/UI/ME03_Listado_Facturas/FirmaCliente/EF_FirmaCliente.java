/*
 * Shows one invoice by the FacturaID intent extra and collects the customer's signature for it on
 * a drawing canvas. getInvoiceDetail fills the labels from an Object[] returned by
 * getData_Delivery. Index 15 of that array decides whether the screen is in signed mode, with the
 * stored image and locked inputs, or unsigned mode, with the canvas and the accept button.
 * Accepting needs the terms checkbox and a recipient name of at least three characters. The canvas
 * is then saved as a JPEG, the invoice is marked as signed, and the details are reloaded. The
 * share button captures the window, stores it as a picture and opens a send chooser. onRestart
 * reloads the details after returning from the invoice photo screen.
 */
package com.example.surtimiento20.Entregas.UI.ME03_Listado_Facturas.FirmaCliente;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.Entregas.UI.ME06_PartidasFactura.EF_FotoFactura;
import com.example.surtimiento20.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.Objects;

public class EF_FirmaCliente extends AppCompatActivity {
    /**
     * All six are created in UI() and released in onDestroy. Sound_Warning, Sound_Notif and
     * Sound_Correct are played through ShowToas.
     */
    private MediaPlayer Sound_Error, Sound_Warning, Sound_Correct, Sound_Notif, Sound_Action, Sound_Guarda;

    private Vibrator vibrador;
    /**
     * This is the drawing surface inserted into signLayout. Its bitmap is what saveSignature
     * writes to disk.
     */
    private CaptureBitmapView mSig;
    /**
     * Taken from index 19 of the invoice details and forwarded to EF_FotoFactura. It stays null
     * until a successful detail load.
     */
    private Boolean Foto;

    //UI
    private TextView tv_FechaFierma, tv_Cliente, tv_Entrega, tv_FolioFac;
    private CheckBox chb_Aceptar;
    private Button btn_CancelaFierma, btn_ComparteFierma, btn_Aceptar, btn_CapturaFactura;
    private ImageView iv_Firma;
    private EditText ET_Recibe;

    //Variables
    private int FacturaID;
    /**
     * Set only when the invoice is already signed. It is appended to the share text, so it shows
     * as "null" if the invoice never reached signed mode.
     */
    private String FechaFierma;

    @Override
    protected void onRestart() {
        // Reloading here picks up changes made while another activity was in front, such as the
        // Foto flag after capturing the invoice photo.
        super.onRestart();
        getInvoiceDetail();
    }

    @Override
    protected void onDestroy() {
        // Any player that MediaPlayer.create failed to build is null and is skipped.
        for (MediaPlayer mp : new MediaPlayer[]{Sound_Error, Sound_Warning, Sound_Correct, Sound_Notif, Sound_Action, Sound_Guarda}) {
            if (mp != null) {
                mp.release();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entregas_f__firma_cliente);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();

        //Agregamos el lienzo
        LinearLayout mContent = (LinearLayout) findViewById(R.id.signLayout);
        // The attribute set is null because the view is built in code, not inflated. The canvas
        // fills the whole container.
        mSig = new CaptureBitmapView(this, null);
        mContent.addView(mSig, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // UI() binds the views and reads FacturaID, so it must run before the listeners are
        // attached and before getInvoiceDetail queries by that id.
        UI();
        Funcionality();

        getInvoiceDetail();

    }

    private void UI() {
        Sound_Error = MediaPlayer.create(getApplicationContext(), R.raw.error);
        Sound_Warning = MediaPlayer.create(getApplicationContext(), R.raw.sound_warning);
        Sound_Correct = MediaPlayer.create(getApplicationContext(), R.raw.sound_correct);
        Sound_Notif = MediaPlayer.create(getApplicationContext(), R.raw.sound_finish);
        Sound_Action = MediaPlayer.create(getApplicationContext(), R.raw.sound_action);
        Sound_Guarda = MediaPlayer.create(getApplicationContext(), R.raw.guarda);

        vibrador = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // An absent extra gives 0, which is then used as the invoice id in every query and file
        // name.
        FacturaID = getIntent().getIntExtra("FacturaID",0);

        chb_Aceptar = (CheckBox) findViewById(R.id.ED_CHB_Acepta);

        btn_CancelaFierma = (Button) findViewById(R.id.EF_BTN_CancelaFierma);
        btn_ComparteFierma = (Button) findViewById(R.id.EFD_BTN_Compartir);
        btn_Aceptar = (Button) findViewById(R.id.EF_DF_BTN_Inicia);
        iv_Firma = (ImageView) findViewById(R.id.EF_IV_Fierma);
        tv_FechaFierma = (TextView) findViewById(R.id.EF_TV_FechaFirma);
        tv_Cliente = (TextView) findViewById(R.id.EF_TV_Cliente);
        tv_Entrega = (TextView) findViewById(R.id.EF_TV_Entrega);
        tv_FolioFac = (TextView) findViewById(R.id.EF_TV_FolioFac);
        ET_Recibe = (EditText) findViewById(R.id.EF_ET_Recibe);
        btn_CapturaFactura = (Button) findViewById(R.id.EF_btn_CapturarFac);
    }

    private void Funcionality() {

        btn_CancelaFierma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the unsaved strokes; a saved signature file is not touched.
                mSig.ClearCanvas();
            }
        });

        btn_Aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks must pass before saving. For example, "abc" in the recipient field
                // passes, while "ab" shows the warning instead.
                if (chb_Aceptar.isChecked()) {
                    if (ET_Recibe.getText().length() >= 3) {
                        saveSignature();
                    } else {
                        ShowToas("A quien se entregó", "Por favor ingresa los datos del personal que recibió", R.layout.custom_toast_warning, Sound_Warning);
                    }
                } else {
                    ShowToas("Terminos y condiciones", "para confirmar acepta los terminos y condiciones", R.layout.custom_toast_warning, Sound_Warning);
                }
            }
        });

        btn_ComparteFierma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takeScreenshot();
            }
        });

        btn_CapturaFactura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the current Foto flag and invoice id, so the photo screen knows whether a
                // picture already exists.
                startActivity(new Intent(EF_FirmaCliente.this, EF_FotoFactura.class)
                        .putExtra("Foto",Foto)
                        .putExtra("FacturaID",FacturaID));
            }
        });

    }

    private void getInvoiceDetail() {
        // A new getData_Delivery is built for each load. If [0] is false, none of the views
        // change.
        Object[] InvoiceDetails = new getData_Delivery(this, this).getInvoiceDetailInvoice(FacturaID);

        if ((Boolean) InvoiceDetails[0]) {
            tv_Cliente.setText(InvoiceDetails[7].toString());
            tv_Entrega.setText(InvoiceDetails[17].toString());
            // Shows index 3 joined to the id; for invoice 125 the text ends in ": 125".
            tv_FolioFac.setText(InvoiceDetails[3].toString()+": "+FacturaID);
            Foto = (boolean) InvoiceDetails[19];

            // Signed mode hides the clear and accept buttons, locks the checkbox and recipient
            // field, and shows the share button along with the stored date and recipient.
            if ((Boolean) InvoiceDetails[15]) {
                tv_FechaFierma.setText(InvoiceDetails[16].toString());
                chb_Aceptar.setChecked(true);
                chb_Aceptar.setEnabled(false);
                btn_CancelaFierma.setVisibility(View.GONE);
                btn_Aceptar.setVisibility(View.GONE);
                iv_Firma.setVisibility(View.VISIBLE);
                FechaFierma = InvoiceDetails[16].toString();
                btn_ComparteFierma.setVisibility(View.VISIBLE);
                ET_Recibe.setEnabled(false);
                ET_Recibe.setText(InvoiceDetails[18].toString());

                // The path and file name come from string resources, with the name formatted by
                // FacturaID. The image is set only if that file exists, and any exception leaves
                // the image view empty.
                try {
                    String pathSignature = getString(R.string.pathFileSignature);
                    File signatureDir = new File(pathSignature);
                    String signatureFileName = getString(R.string.FileNameSignature,FacturaID);
                    File signatureFile = new File(signatureDir,signatureFileName);

                    if(signatureFile.exists()){
                        iv_Firma.setImageDrawable(Drawable.createFromPath(signatureFile.toString()));
                        iv_Firma.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {

                }

            } else {
                // Unsigned mode restores the controls that signed mode hides.
                btn_CancelaFierma.setVisibility(View.VISIBLE);
                btn_Aceptar.setVisibility(View.VISIBLE);
                chb_Aceptar.setEnabled(true);
                iv_Firma.setVisibility(View.GONE);
            }
        }
    }

    private void saveSignature() {
        Bitmap Img = mSig.getBitmap();

        // The directory is created on each save if needed. mkdirs does nothing when the directory
        // already exists.
        File myDir = new File("/data/data/com.example.surtimiento20/Signature");
        myDir.mkdirs();

        // For invoice 125 the file is "125f.jpg". Any earlier file with that name is deleted
        // first.
        String fname = FacturaID + "f.jpg";
        File file = new File(myDir, fname);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            Img.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // The invoice is marked as signed only after the JPEG has been written. The reload
            // that follows then switches the screen into signed mode.
            if (new getData_Delivery(this, this).UpdateStatusInvoiceSignature(FacturaID, ET_Recibe.getText().toString())) {
                getInvoiceDetail();
                ShowToas("Factura Firmada", "", R.layout.custom_toast_correct, Sound_Notif);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //TOMAR SCREENSHOT
    private Bitmap takeScreenshot() {
        // The share button is hidden so it does not appear in the capture. It is shown again
        // after the chooser starts, or when sharing cannot proceed.
        btn_ComparteFierma.setVisibility(View.GONE);
        try {
            // Método para tomar pantallazo
            View v1 = getWindow().getDecorView().getRootView();
            // The drawing cache is enabled only long enough to copy it. createBitmap makes an
            // independent copy, so the cache can be turned off right away.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            saveScreenshot(bitmap);

            return bitmap;
        } catch (Throwable e) {
            e.printStackTrace();
            btn_ComparteFierma.setVisibility(View.VISIBLE);

            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    // GUARDAMOS EL SCREENSHOT
    private void saveScreenshot(Bitmap bitmap) {
        Date now = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);

        Uri uri;

        try {

            // When storage permission is missing, the request is made with code 1 and this call
            // returns without sharing. Pressing share again repeats the check.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                btn_ComparteFierma.setVisibility(View.VISIBLE);
                return;
            }


            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // The JPEG is written to the public Pictures folder under a fixed name, so each share
            // overwrites the previous file.
            File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "algo.jpg");
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            fo.close();

            // The uri that is shared comes from this MediaStore insert, not from the file written
            // just above.
            String path = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "Design", "alalalal");
            uri = Uri.parse(path);

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // For example, invoice 125 signed on date D sends "FacturaID: 125(D)".
            share.putExtra(Intent.EXTRA_TEXT, "FacturaID: " + FacturaID + "(" + FechaFierma + ")");

            startActivity(Intent.createChooser(share, "Contrato de Entrega"));

            // The button is restored once the chooser has been launched, since the capture is
            // already taken.
            btn_ComparteFierma.setVisibility(View.VISIBLE);

        } catch (Throwable e) {
            e.printStackTrace();
            btn_ComparteFierma.setVisibility(View.VISIBLE);

            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inflates the given toast layout and fills its title and message views. It then vibrates for
     * 100 ms, plays the given sound and shows a long toast placed 200 pixels above the bottom
     * edge.
     */
    private void ShowToas(String Tittle, String Messager, int Layout, MediaPlayer Sound) {
        View layout = getLayoutInflater().inflate(Layout, (ViewGroup) findViewById(R.id.Toast_error_Layout));
        TextView tittle = (TextView) layout.findViewById(R.id.Toast_TV_Sub_Tittle);
        TextView message = (TextView) layout.findViewById(R.id.Toast_TV_Messager);
        tittle.setText(Tittle);
        message.setText(Messager);
        Toast toast = new Toast(this);
        toast.setGravity(Gravity.BOTTOM, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        vibrador.vibrate(100);
        Sound.start();
        toast.show();
    }
}
