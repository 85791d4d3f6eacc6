/*
 * Print settings screen: a full-screen, portrait-only activity with two buttons. One asks whether
 * to download a print service package and opens its URL with a view intent. The other renders a
 * fixed sample page in an off-screen WebView and hands it to the system print manager once the
 * page has loaded.
 */
package com.example.surtimiento20.SurtimientoAlmacen;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.example.surtimiento20.R;
import com.example.surtimiento20.ui.Elements.Elements;

import java.util.Objects;

public class SurtimientoConfiguracion extends AppCompatActivity {
    private Elements Element = new Elements();
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the fade transition applies to the finish that the back press
        // triggers.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.surtimiento_configuracion);
        // Hides the status bar and the action bar; requireNonNull throws if the theme gives no
        // support action bar.
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Objects.requireNonNull(getSupportActionBar()).hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewById(R.id.btn_instalar_print).setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {ServicePRint();}});
        findViewById(R.id.btn_prueba_print).setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {IniciaImpresion();}});
    }
    /**
     * The WebView is local and never added to a layout. Printing starts from onPageFinished,
     * because the print adapter needs the loaded content.
     */
    private void IniciaImpresion(){
        WebView webView;
             webView = new WebView(this);
             String htmlDocument = "<html><body><img src='https://empresa.example/logochico.png' alt='Logo' width='250px'> <hr><h1>Surtimiento Prueba</h1><h3>Surtidor: Prueba de impresion</h3><h3>Orden E: sin orden</h3><hr><table border='1'><tr><th>No</th><th>SKU</th><th width='300px'>Descripcion</th><th>Cantidad</th></table></body></html>";

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
            // The job name is the app name followed by "document" with no space. The default
            // PrintAttributes leave the choices to the system print dialog.
            String jobName = getString(R.string.app_name) + "document";
            PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter(jobName);
        assert printManager != null;
        printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
            }
        });
        // The logo uses an absolute image source, so it does not depend on the null base URL.
        webView.loadDataWithBaseURL(null, htmlDocument, "text/HTML", "UTF-8", null);
    }
    /**
     * The dialog cannot be dismissed without a choice. Accepting opens the package URL with
     * ACTION_VIEW and closes this screen. If startActivity throws, the error is shown instead and
     * the screen stays open.
     */
    private void ServicePRint(){
        new android.app.AlertDialog.Builder(this).setTitle("Print Service").setCancelable(false).setIcon(R.drawable.descarga)
                .setMessage("Deseas descargar el servicio de impresion")
                .setPositiveButton(R.string.Aceptar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            Intent go = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10:56666/APKs/MFApps/ServicePrint.apk"));
                            startActivity(go); finish();
                        } catch (Exception E){
                            // Points the static Elements.context at this activity before the
                            // message is shown.
                            Elements.context = SurtimientoConfiguracion.this; Element.Message(getString(R.string.MessageError),E.getMessage(),getDrawable(R.drawable.error));
                        }
                    }
                })
                .setNegativeButton(R.string.Cancelar, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int id) {dialog.cancel();}
                }).create().show();
    }
}
