/*
 * Splash screen that shows the welcome layout and, two seconds after init, opens MainActivity and
 * closes itself.
 */
package com.velroria.stockpicker.Ui;

import android.content.Intent;
import android.widget.ImageView;

import butterknife.Bind;

import com.velroria.stockpicker.R;
import com.qf.wrglibrary.base.BaseActivity;

public class WelcomeActivity extends BaseActivity {
    @Bind(R.id.imageView)
    ImageView welcome;

    @Override
    protected int getContentId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init() {
        super.init();
        // Posting on the image view runs the jump on the main thread after a 2000 ms delay.
        welcome.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the jump if this screen is already finishing, so MainActivity is not
                // opened after the user has left it.
                if (!isFinishing()) {
                    startActivity(new Intent(getApplicationContext(),MainActivity.class));
                    finish();
                }
            }
        },2000);
    }
}
