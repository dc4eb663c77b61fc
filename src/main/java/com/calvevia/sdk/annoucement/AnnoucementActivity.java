/*
 * Shows the announcement layout on a transparent window background until its confirm button is
 * tapped, which finishes the activity; ChannelSdk.initMainActivity starts it when the channel
 * config enables announcements.
 */
package com.calvevia.sdk.annoucement;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import com.calvevia.sdk.R;

public class AnnoucementActivity extends Activity{

    private Button confirmButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        setContentView(R.layout.jiuwan_sdk_announcement);
        confirmButton=findViewById(R.id.jiuwan_bt_agreement_ok);
        // Nothing is saved on confirm, so the announcement shows again on each such launch.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
