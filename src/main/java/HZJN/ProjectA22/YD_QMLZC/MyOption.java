/*
 * Handles game audio and saved progress. One MediaPlayer carries background music and one
 * SoundPool carries ten short effects stored under keys 1 to 10. Starting music, playing effects
 * and changing volumes all require isMusicOn, and every played level is the stored volume times
 * the system music-stream fraction. The create methods must run before the start methods have
 * anything to play, and voiceRelease nulls a player so a later create can build a fresh one.
 * saveData and loadData copy static MyView fields to and from the SharedPreferences file named by
 * DATA_ALWAYS, using the same key names on both sides.
 */
package HZJN.ProjectA22.YD_QMLZC;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import java.util.HashMap;

public class MyOption {
public boolean isMusicOn = true;
public boolean isSoundOn ;
public static final byte VOICE_MUSIC_NULL = 0;
public static final byte VOICE_MUSIC_TITLE = 1;	
public static final byte VOICE_MUSIC_LOGO = 2;	

public static final byte VOICE_SOUND_NULL = 0;
public static final byte VOICE_SOUND_1 = 1; //开始
public static final byte VOICE_SOUND_2 = 2; //胜利
public static final byte VOICE_SOUND_3 = 3; //放大镜
public static final byte VOICE_SOUND_4 = 4; // 橡皮擦
public static final byte VOICE_SOUND_5 = 5; //点击正确
public static final byte VOICE_SOUND_6 = 6; //点击错误
public static final byte VOICE_SOUND_7 = 7; //下一个
public static final byte VOICE_SOUND_8 = 8; //幕布
public static final byte VOICE_SOUND_9 = 9; //点击按钮
public static final byte VOICE_SOUND_10 = 10; //爆炸
public static final byte VOICE_TYPE_MUSIC = 1;	
public static final byte VOICE_TYPE_SOUND = 2;
public	static final byte RMS_DATA_ALWAYS = 1;	
public	static final byte RMS_DATA_GAME = 2;	
public	static final byte RMS_DATA_PAY = 3;	
public static final String DATA_ALWAYS = "RMSALWAYS";
public static final String DATA_GAME = "RMSGAME";
public static final String DATA_PAY = "RMSPAY";

public byte		musicType	;								//当前音乐类型
public byte		soundType	;								//当前音效类型
public float musicvolume = 0.9f;
public float soundvolume = 0.9f;
public MediaPlayer playerMusic;
public SoundPool playerSound;
HashMap<Integer, Integer> playerSoundMap;
/**
 * Created when the field is initialised, so _Project.mContext must already be set before a
 * MyOption is constructed.
 */
public SharedPreferences sp = _Project.mContext.getSharedPreferences(DATA_ALWAYS, Context.MODE_PRIVATE);//创建一个SharedPreferences对象;
SharedPreferences.Editor editor;// 获得SharedPreferences.Editor对象 以便操作SharedPreferences  
	
	

	public MyOption() {
super();
AudioManager am=(AudioManager)_Project.instance.getSystemService(Context.AUDIO_SERVICE);
float systemcurrentvolume=am.getStreamVolume(AudioManager.STREAM_MUSIC );
float systemmaxvolume=am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
// Both start volumes equal the system music stream's current fraction, e.g. level 6 of 15 gives
// 0.4.
musicvolume = systemcurrentvolume/systemmaxvolume;
soundvolume =systemcurrentvolume/systemmaxvolume;


}





	/** 音乐创建方法

	*/
	public void voiceCreate(byte type, byte kind, int resid, boolean islooping) {
		MediaPlayer player;
		// Only VOICE_TYPE_MUSIC is handled here; any other type does nothing.
		switch (type) {
		case VOICE_TYPE_MUSIC:
			// Recorded even when a player already exists and is kept.
			musicType = kind;
			try {
				// An existing player is reused, so resid and islooping are ignored until
				// voiceRelease clears playerMusic; to switch tracks, release first.
				if (playerMusic == null) {
					player = MediaPlayer.create(_Project.mContext, resid);
					playerMusic = player;
					player.setLooping(islooping); 
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		}

	}
	/** 音效创建方法

	*/
	public void voiceCreateSound() {	
		// Up to 15 streams can play at once on the music stream; load returns sample ids, which
		// are stored under keys 1 to 10 matching VOICE_SOUND_1 to VOICE_SOUND_10.
		playerSound = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
		playerSoundMap = new HashMap<Integer, Integer>();
		playerSoundMap.put(1, playerSound.load(_Project.mContext, R.raw.ready_go, 1));	
		playerSoundMap.put(2, playerSound.load(_Project.mContext, R.raw.win, 1));
		playerSoundMap.put(3, playerSound.load(_Project.mContext, R.raw.fdj, 1));
		playerSoundMap.put(4, playerSound.load(_Project.mContext, R.raw.xnz, 1));
		playerSoundMap.put(5, playerSound.load(_Project.mContext, R.raw.click_right, 1));
		playerSoundMap.put(6, playerSound.load(_Project.mContext, R.raw.click_error, 1));
		playerSoundMap.put(7, playerSound.load(_Project.mContext, R.raw.next, 1));
		playerSoundMap.put(8, playerSound.load(_Project.mContext, R.raw.mubu, 1));
		playerSoundMap.put(9, playerSound.load(_Project.mContext, R.raw.click_button, 1));
		playerSoundMap.put(10, playerSound.load(_Project.mContext, R.raw.boom, 1));
	
	}
	/**音乐播放
	
	 */
	public void voiceStart(byte type) {
		switch (type) {
		case VOICE_TYPE_MUSIC:
			// Playback needs music enabled and a created player; setmusicvolume then reapplies the
			// stored musicvolume scaled by the current system level.
			if (isMusicOn && playerMusic != null) {
				playerMusic.start();
				setmusicvolume(musicvolume);
			}
			break;
		
		}


	}

	/**
	 * 音效播放
	 * @param sound_type 音效编号
	 */
	public void voiceStartSound( int sound_type) {
// Effects are also gated by isMusicOn. The effective level is soundvolume times the system
// fraction, e.g. 0.4 times 0.4 gives 0.16. sound_type must be one of the keys 1 to 10 put in
// voiceCreateSound.
if(isMusicOn && playerSound != null){
		AudioManager am=(AudioManager)_Project.instance.getSystemService(Context.AUDIO_SERVICE);
	    float systemcurrentvolume=am.getStreamVolume(AudioManager.STREAM_MUSIC );
		  float systemmaxvolume=am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		  float systemvolume=systemcurrentvolume/systemmaxvolume;
	playerSound.play(playerSoundMap.get(sound_type), soundvolume*systemvolume, soundvolume*systemvolume, 1, 0, 1f);	
}
}


	/**声音设置
	 **/
	public void setmusicvolume(float volume) {
		// Stored even when no player exists, so the next voiceStart applies it.
		musicvolume = volume;
		if (isMusicOn && playerMusic != null) {
			AudioManager am = (AudioManager) _Project.instance
					.getSystemService(Context.AUDIO_SERVICE);
			float systemcurrentvolume = am
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			float systemmaxvolume = am
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float systemvolume = systemcurrentvolume / systemmaxvolume;
			playerMusic.setVolume(musicvolume * systemvolume, musicvolume * systemvolume);

		}

	}
	public void setsoundvolume(float volume) {
		// Stored first, so every later voiceStartSound uses the new level even if music is off
		// now.
		soundvolume = volume;
		if (isMusicOn && playerSound != null) {
			AudioManager am = (AudioManager) _Project.instance
					.getSystemService(Context.AUDIO_SERVICE);
			float systemcurrentvolume = am
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			float systemmaxvolume = am
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float systemvolume = systemcurrentvolume / systemmaxvolume;

			playerSound.setVolume(1, soundvolume*systemvolume,soundvolume*systemvolume);
			playerSound.setVolume(2, soundvolume*systemvolume,soundvolume*systemvolume);
			playerSound.setVolume(3, soundvolume*systemvolume,soundvolume*systemvolume);
			playerSound.setVolume(4, soundvolume*systemvolume,soundvolume*systemvolume);
			playerSound.setVolume(5, soundvolume*systemvolume,soundvolume*systemvolume);
			playerSound.setVolume(6, soundvolume*systemvolume,soundvolume*systemvolume);
			playerSound.setVolume(7, soundvolume*systemvolume,soundvolume*systemvolume);
			playerSound.setVolume(8, soundvolume*systemvolume,soundvolume*systemvolume);
			playerSound.setVolume(9, soundvolume*systemvolume,soundvolume*systemvolume);
			playerSound.setVolume(10, soundvolume*systemvolume,soundvolume*systemvolume);		

		}

	}
	

/**音乐暂停方法
 **/
	public void voicePause(byte type) {
		switch (type) {
		case VOICE_TYPE_MUSIC:
			try {
				// Pauses only when music is on and a player exists; any exception is printed and
				// swallowed.
				if (isMusicOn && playerMusic != null) {
					playerMusic.pause();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case VOICE_TYPE_SOUND:

			break;

		}

	}

	/**音乐停止方法
	 **/
	public void voiceRelease(byte type) {
		switch (type) {
		case VOICE_TYPE_MUSIC:
			// Releasing and nulling the player lets the next voiceCreate build a new one;
			// musicType returns to VOICE_MUSIC_NULL either way.
			if (playerMusic != null) {
				playerMusic.release();
				playerMusic = null;
			}
			musicType = VOICE_MUSIC_NULL;
			break;
		case VOICE_TYPE_SOUND:
			// After this, voiceStartSound does nothing until voiceCreateSound runs again.
			if (playerSound != null) {
				playerSound.release();
				playerSound = null;
			}
			soundType = VOICE_SOUND_NULL;
			break;
		}
	}

	// IO写

	public void saveData(byte type, Game g) {
		switch (type) {

		case RMS_DATA_ALWAYS:
			// All persistent values go through one editor and a single commit, so they are written
			// together.
			editor = sp.edit();// 获取编辑器
			editor.putInt("gold", MyView.gold);
			editor.putInt("timebuy", MyView.timebuy);
			editor.putInt("xnz", MyView.intxnz);
			editor.putInt("fdj", MyView.intfdj);
			editor.putInt("zd", MyView.intzd);
			editor.putBoolean("isPay", MyView.isPay);
			editor.putBoolean("isfirstnew", MyView.isFirstNew);
			editor.putBoolean("isfirstsuper", MyView.isFirstSuper);
			
			for (int i=0;i<MyView.loading2xing.length;i++){
				for (int j=0;j<MyView.loading2xing[i].length;j++){
					// The key is the prefix followed by i and then j, e.g. i=2, j=3 gives
					// "loading2xing23"; loadData builds keys the same way.
					editor.putInt("loading2xing"+i+j, MyView.loading2xing[i][j]);	
				}
			}
			for (int i=0;i<MyView.loading2jindu.length;i++){

					editor.putInt("loading2jindu"+i, MyView.loading2jindu[i]);	
				}

            editor.commit();//提交修改  
			break;

		
		case RMS_DATA_PAY:
			editor = sp.edit();// 获取编辑器  
			editor.commit();//提交修改
			break;
		}
	}

	public void loadData(byte type, Game g) {
		switch (type) {
		case RMS_DATA_ALWAYS:

			// Defaults apply when a key is missing, so a first run starts with 0 gold, 2 xnz, 3
			// fdj and 1 zd, with both first-time flags true.
			MyView.gold=	sp.getInt("gold", 0);
			MyView.timebuy=	sp.getInt("timebuy", 0);
			MyView.intxnz=sp.getInt("xnz", 2);
			MyView.intfdj=sp.getInt("fdj", 3);
			MyView.intzd=sp.getInt("zd", 1);
			MyView.isPay=sp.getBoolean("isPay", false);
			MyView.isFirstNew=sp.getBoolean("isfirstnew", true);
			MyView.isFirstSuper=sp.getBoolean("isfirstsuper", true);
			// The loops use the current array sizes, so the arrays must already be allocated with
			// the same dimensions they had when saved.
			for (int i=0;i<MyView.loading2xing.length;i++){
				for (int j=0;j<MyView.loading2xing[i].length;j++){
					MyView.loading2xing[i][j]=sp.getInt("loading2xing"+i+j, 0);
				}

			}	
			
			for (int i=0;i<MyView.loading2jindu.length;i++){

				// Missing progress entries default to -1, while missing xing entries default to 0.
				MyView.loading2jindu[i]=sp.getInt("loading2jindu"+i, -1);
							}	
		
			break;

		}
	}
	/**
	 * Opens the URL in an external viewer, then exits the game right away.
	 */
	public void openWap(String URL){
		Uri uri = Uri.parse(URL);  
		Intent it = new Intent(Intent.ACTION_VIEW, uri);  
		_Project.instance.startActivity(it);  
		_Project.instance.gameExit();
		}
	
	}
