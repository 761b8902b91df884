/*
 * Process-wide MediaPlayer singleton created lazily; when playback completes, its listener calls
 * next() on the shared instance.
 */
package cn.velvodex.music;

import android.media.MediaPlayer;

public class HfMediaPlayer extends MediaPlayer  {
	public static HfMediaPlayer sInstance;
	
    public static synchronized HfMediaPlayer getInstance() {
        if (sInstance == null) {
            sInstance = new HfMediaPlayer();
        }
        return sInstance;
    }
	
	/**
	 * Private, so getInstance is the only way to obtain a player.
	 */
	private  HfMediaPlayer(){
		
		super();
		setOnCompletionListener(new OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer player) {
				sInstance.next();
			}
		});
		
	}
	public void next()
	{
		
	}
	

}
