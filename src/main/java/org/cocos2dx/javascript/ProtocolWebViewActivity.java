/*
 * Shows one of three in-app pages in a WebView, chosen by the integer extra "protocolType", and
 * closes when the close view is tapped.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.dorvonia.dorvonia.R;

public class ProtocolWebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout1726709092654);

        WebView webView = findViewById(R.id.webtest);
        View view = findViewById(R.id.webClose);
        // Tapping the close view only finishes this activity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing extra defaults to 1, and any value other than 1 or 2 falls to the last branch.
        int protocolType = getIntent().getIntExtra("protocolType", 1);
        if (protocolType==1) {
            webView.loadUrl("");
            setTitle("用户协议");
        }else  if (protocolType==2){
            webView.loadUrl("http://policy.example/private.html");
            setTitle("隐私政策");
        }else{
            webView.loadUrl("");
            setTitle("联系我们");
        }

    }
}
