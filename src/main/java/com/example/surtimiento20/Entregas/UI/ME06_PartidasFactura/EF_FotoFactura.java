package com.example.surtimiento20.Entregas.UI.ME06_PartidasFactura;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.example.surtimiento20.Entregas.Elements.getData_Delivery;
import com.example.surtimiento20.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;

/**
 * Shows the photo of one invoice (FacturaID). If a saved file already exists, it is shown
 * read-only. Otherwise the camera opens at once and the user can save the result.
 */
public class EF_FotoFactura extends AppCompatActivity {

    private Button btn_Captura, btn_Guarda;
    private ImageView iv_Factura;
    private int FacturaID;
    private Bitmap bitma;
    //Variable para almacenar ruta de la imagen.
    private String RutaImagen;

    //Variables para los sonidos
    private MediaPlayer Sound_Error, Sound_Warning, Sound_Correct;

    /**
    * Contexto general para Clase de Datos
     */
    private getData_Delivery getDataDelivery;

    /**
     * Metodo onActivityResult
     * Metodo que se encargará de mostrar la fotografía tomada
     * @param requestCode int para obtención de datos
     * @param resultCode int para resultado activity
     * @param data Intent con el resultado
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
//        OBTENEMOS RESULTADO DE LA FOTOGRAFIA:
        super.onActivityResult(requestCode, resultCode, data);
//          el request code es de uno.
//          Pregunta, si el requestlco es uno y se obtiene un resultado de vuelta
//          Y PREGUNTA A SU VEZ; Si el resultado de la foto es correcto (-1 Activity result okey -1)
//          OBTENER DATOS.
            if(requestCode==1 && resultCode==-1){
                // The camera wrote the photo into the file from CreaImagen through EXTRA_OUTPUT,
                // so the image is read from RutaImagen and not from data.
                try {
//                    MOSTRAMOS FOTO EN IMAGE VIEW
//                    bitma - BitMap Representa el mapa de bits
//                    bitma- usa el metodo de BitMapFactory para obtener la imagen que se encuentra en la ruta de la imgane apra la variable
                    bitma= BitmapFactory.decodeFile(RutaImagen);
//  -----LINEAS PARA GIRAR LA IMAGEN ----------
//                    Para girar la imagen se necesitará una matriz
//                    Matrix es una matriz de 3x3 que describe scale, translate, rotate, skew, y perspective
                    Matrix matrix =new Matrix();
//                    Indicamos un giro por default el valor será de 0.0F
//                    No tendría necesidad del matrix aunque dejaremos la capacidad de rotar
                    matrix.postRotate(0.0f);
//                    agregamos el giro de imagen a la variable bitma para el giro
//                    createBitmap recibe siete parametros, el objeto source, x, y variable piexeles,
//                    ancho y alto de la imagen (bitma.getWidth, bitma.getHeight), el matrix
//                    y un true que indicará si se debe filtrar la imagen
                    bitma = Bitmap.createBitmap(bitma, 0, 0, bitma.getWidth(), bitma.getHeight(), matrix, true);
//                  asignamos al image view la bitmap
                    iv_Factura.setImageBitmap(bitma);

                }catch (Exception ex){
                    // If the file cannot be decoded, decodeFile gives null and createBitmap
                    // throws. Then bitma stays null and only this warning is shown.
                    getDataDelivery.ShowToast("Fotografia Factura",
                            ex.getMessage(),
                            R.layout.custom_toast_warning, Sound_Warning);
                }
            }
    }

    /**
     * Writes Img to the folder and name taken from the string resources for this FacturaID,
     * replacing any older file. Returns true only when the write and UpdateStatusInvoicePicture
     * both succeed. The file can already be on disk when the status update fails.
     */
    private boolean saveSignature(Bitmap Img) {
        boolean res = false;

        try {
            // A failed mkdirs is not checked here; the FileOutputStream below then throws and the
            // catch shows it.
            File myDir = new File(getString(R.string.pathFileSignaturePicture));
            myDir.mkdirs();
            String fname = getString(R.string.FileNameSignaturePicture,FacturaID);
            //Verificamos si existe algun archivo con el mismo nombre
            File file = new File(myDir, fname);
            //Si existe lo eliminamos
            if (file.exists()) file.delete();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 20 of 100.
                Img.compress(Bitmap.CompressFormat.JPEG, 20, out);
                out.flush();
                out.close();
            }

            //Actualizamos el status del picture
            if(getDataDelivery.UpdateStatusInvoicePicture(FacturaID)){
                // Both buttons are hidden once the picture is recorded, so it cannot be captured
                // or saved again from this screen.
                btn_Captura.setVisibility(View.GONE);
                btn_Guarda.setVisibility(View.GONE);
                res = true;
            }

        } catch (Exception e) {
            getDataDelivery.ShowToast("Fotografia Factura",
                    e.getMessage(),
                    R.layout.custom_toast_warning, Sound_Warning);
        }
        return res;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entregass_f_foto_factura);
        //        Bloqueamos orientacion  vertical
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //Hide Status Bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //Hide ActionBar
        Objects.requireNonNull(getSupportActionBar()).hide();
        // UI must run first, because Funcionality uses the views and FacturaID and may call
        // Capture right away.
        UI();
        Funcionality();
    }


    /**
     * Metodo CreaImagen
     * Crea el archivo temporal donde se almacenará la fotografía
     * @return File
     */
    private File CreaImagen() {
        File imagen = null;
        try {
            String NombreImagen = "Fac_" + FacturaID;
            // getExternalFilesDir can return null; createTempFile then falls back to the default
            // temporary folder.
            File directorio = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            // createTempFile adds random digits between the prefix and ".jpg", so every capture
            // gets a new file. The prefix must be at least three characters long.
            imagen = File.createTempFile(NombreImagen,
                    ".jpg",
                    directorio);
//            Obtenemos la ruta donde se Creo
            RutaImagen = imagen.getAbsolutePath();

        } catch (Exception ex) {
            getDataDelivery.ShowToast("Fotografia Factura",
                    ex.getMessage(),
                    R.layout.custom_toast_warning, Sound_Warning);
        }
        return imagen;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        releaseSound(Sound_Error);
        releaseSound(Sound_Warning);
        releaseSound(Sound_Correct);
        super.onDestroy();
    }

    private void releaseSound(MediaPlayer player) {
        if (player == null) return;
        if (player.isPlaying()) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
        } else {
            player.release();
        }
    }



    /**
     * Metodo Funcionacility
     * Metodo que se encargara de asignar eventos a los botones
     */
    private void Funcionality(){
        btn_Captura.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Capture();
            }
        });

        btn_Guarda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if (saveSignature(bitma)){
                    getDataDelivery.ShowToast("Fotografia de Factura ",
                            "Se almaceno correctamente!",
                            R.layout.custom_toast_correct, Sound_Correct);
                    finish();
                }
            }
        });

        // This must build the same folder and name as saveSignature, or a saved photo is not found
        // and the camera opens again.
        try {
            String path = getString(R.string.pathFileSignaturePicture);
            File myDir = new File(path);
            String fname = getString(R.string.FileNameSignaturePicture,FacturaID);
            File file = new File (myDir, fname);
            if (file.exists()) {
                iv_Factura.setImageDrawable(Drawable.createFromPath(file.toString()));
                iv_Factura.setVisibility(View.VISIBLE);
                btn_Captura.setVisibility(View.GONE);
                btn_Guarda.setVisibility(View.GONE);
            }else{
                // With no saved file, the camera opens as soon as the screen is created.
                Capture();
            }
        }catch (Exception ignored) {
        }
    }



    /**
     * Metodo Capture
     * metodo que nos permitirá tomar la fotografía.
     * Se invocara el activity result 1.
     */
    private void Capture(){
        try {
            //CLASE QUE NOS SERVIRÁ PARRA INVOCAR LA CAMARA
            Intent intent =new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A null result means no app handles the capture intent, and nothing happens.
            if (intent.resolveActivity(getPackageManager())!= null){
//                Creamos el archivo en donde se almacenarán las fotos
                try {
                    File ImagenArchivo=CreaImagen();
                    if (ImagenArchivo !=null){
                        //Convierte en archivo uri
                        Uri fotoUri= FileProvider.getUriForFile(this,
                                "com.example.surtimiento20.fileprovider", ImagenArchivo);
//                            Envia la imagen por medio del intent a traves del output_image
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,fotoUri);
                    }
                }catch (Exception e){
                    getDataDelivery.ShowToast("Fotografia",
                            e.getMessage(),
                            R.layout.custom_toast_warning, Sound_Error);
                }
//                  SE INVOCA LA ACTIVITY_RESULT
                startActivityForResult(intent,1);
            }
        }catch (Exception ex){
            getDataDelivery.ShowToast("Fotografia",
                    ex.getMessage(),
                    R.layout.custom_toast_warning, Sound_Error);
        }
    }

    /**
     * Metodo UI
     * Metodo que se encargara de instanciar los elementos
     */
    private void UI(){
        getDataDelivery = new getData_Delivery(this,this);

        //Variables para los sonidos
        Sound_Error = MediaPlayer.create(getApplicationContext(), R.raw.error);
        Sound_Warning = MediaPlayer.create(getApplicationContext(), R.raw.sound_warning);
        Sound_Correct = MediaPlayer.create(getApplicationContext(), R.raw.sound_correct);

        // A missing extra gives 0, and the file names and status update then use invoice 0.
        FacturaID = getIntent().getIntExtra("FacturaID", 0);
        btn_Captura = findViewById(R.id.PC_btn_Capturar);
        btn_Guarda = findViewById(R.id.PC_btn_Guardar);
        iv_Factura = findViewById(R.id.EF_IV_Facturas);
    }
}
