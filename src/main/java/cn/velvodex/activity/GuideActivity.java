/*
 * Shows a WebView that loads the bundled guide page from the app's assets when the play button is
 * pressed, with JavaScript and a wide viewport enabled. It also has sound helpers built on
 * SoundPool. initSounds creates the pool and its map, and must run before playSound. Once a sample
 * finishes loading, the listener plays key 1 looping 5 times at the current music volume.
 */
package cn.velvodex.activity;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import cn.velvodex.BaseActivity;

import com.velvodex.activity.R;

import java.util.HashMap;

public class GuideActivity extends BaseActivity {

	SoundPool soundPool;
	/**
	 * Maps a caller's sound key to a SoundPool sample id; playSound looks the id up here.
	 */
	HashMap<Integer, Integer> soundPoolMap;

	private WebView mWebView;

	private Button mBtnPlay;
	private String TAG = this.getClass().getSimpleName();
	boolean SOUND_PLAY = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		mWebView = (WebView)findViewById(R.id.guide_webView);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setUseWideViewPort(true);
		mBtnPlay =(Button)findViewById(R.id.btn_play);
		mBtnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWebView.loadUrl("file:///android_asset/guide/index.html");
			}
		});

	}


	public void initSounds() {
		// Up to 4 streams can play at once, all on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);

		soundPoolMap = new HashMap<Integer, Integer>();
		soundPool
				.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
					@Override
					public void onLoadComplete(SoundPool soundPool, int sampleId,
							int status) {
						// A status of 0 means the sample loaded; any other value is only logged.
						if (status != 0) {
							Log.e("SOUND LOAD", " Sound ID: " + sampleId
									+ " Failed to load.");
						} else {
							Log.i("SOUND LOAD", " Sound ID: " + sampleId
									+ " loaded.");
							// A loop count of 5 repeats the sound 5 more times after the first
							// play, so it plays 6 times in all.
							playSound(1, 5);
						}

					}
				});

	}

	public void playSound(int sound, int loop) {
		// Getting the user sound settings
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		float actualVolume = (float) audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		float maxVolume = (float) audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Volume is the current music level divided by the maximum; for example, 7 of 15 gives
		// about 0.47 for both the left and right channels.
		float volume = actualVolume / maxVolume;

		// Play the sound with the correct volume

	soundPool.play(soundPoolMap.get(sound), volume, volume, 1, loop,1f);

	}

}
