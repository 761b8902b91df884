package cn.velvodex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The screen a later run starts on, once GulideActicity has skipped the guide: it leads on to
 * LoginActivity, which logs in again with the saved account.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
