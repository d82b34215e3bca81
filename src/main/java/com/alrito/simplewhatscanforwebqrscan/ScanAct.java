package com.alrito.simplewhatscanforwebqrscan;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanAct extends Activity {
    ImageButton backButton;
    private IntentIntegrator qrScan;
    ImageView webButton;
    ImageView qrButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scan);

        webButton=findViewById(R.id.scan);
        qrButton=findViewById(R.id.qr);
        backButton = findViewById(R.id.backy);



        // Size is scaled against a 720x1280 reference, multiplying before dividing to keep integer
        // precision, e.g. a 1080-pixel-wide screen gives 1080*70/720 = 105 pixels.
        RelativeLayout.LayoutParams backParams=new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 70/720, getResources().getDisplayMetrics().heightPixels * 70/1280);
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.leftMargin = 20;
        backButton.setLayoutParams(backParams);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both buttons share this one params object, so they always get the same size: 346/720 of
        // the screen width and 100/1280 of its height.
        RelativeLayout.LayoutParams buttonParams=new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 346/720, getResources().getDisplayMetrics().heightPixels * 100/1280);
        webButton.setLayoutParams(buttonParams);
        qrButton.setLayoutParams(buttonParams);


        // The integrator is bound to this activity, so the scanner's result is delivered to
        // onActivityResult here.
        qrScan = new IntentIntegrator(this);
        qrButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                //scan a QR code
                qrScan.initiateScan();
            }
        });
        webButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startActivity(new Intent(ScanAct.this, WebAct.class));
            }
        });

        
    }
    void search(String query){
        try {
            Uri uri;
            // Text starting with http:// or https:// is treated as a URL and parsed as is. Other
            // text becomes a search query.
            if(query.startsWith("http://")||query.startsWith("https://")){
                URLEncoder.encode(query, "UTF-8");
                uri= Uri.parse(query);
            }else{
                String encode = URLEncoder.encode(query, "UTF-8");
                uri=Uri.parse("http://www.google.com/#q="+encode);
            }
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            Log.e("Error", e.toString());
        }
    }
    @Override
    protected void onActivityResult(int requestCode,int resultCode, Intent intent){
        // Returns null when the request code is not the scanner's, so other results fall through
        // to super.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if(scanningResult!=null){
            // Null contents means the scanner returned without reading a code.
            if(scanningResult.getContents()==null){
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
            }
            else{
                // Whether or not the contents parse as JSON, the same text is passed to search.
                try {
                    new JSONObject(scanningResult.getContents());
                    search(scanningResult.getContents());
                } catch (JSONException e) {
                    e.printStackTrace();
                    search(scanningResult.getContents());
                }
            }
        }else{
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * The on-screen back button routes here, so it and the system back key act the same way.
     */
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

}
