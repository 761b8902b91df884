package com.velvodex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvodex.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {

    @Test
    public void showsThePageAndTitleThatTheClassForumHandsOver() {
        // as ClassForumFragment's bulidAlbumMouldFromJS opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Html5Activity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://oss.app.example/album/mould.html?id=7");
        bundle.putString("title", "相册模板");
        intent.putExtra("bundle", bundle);

        Html5Activity activity = Robolectric.buildActivity(Html5Activity.class, intent).setup().get();

        assertEquals("相册模板", ((TextView) activity.findViewById(R.id.tv_title_text)).getText().toString());
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(R.id.web_layout)).getChildAt(0);
        assertEquals("https://oss.app.example/album/mould.html?id=7", shadowOf(webView).getLastLoadedUrl());
    }
}
