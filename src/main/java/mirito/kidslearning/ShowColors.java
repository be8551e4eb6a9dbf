/*
 * Runs a picture-card screen for colors. Three parallel arrays give each color's sound clip,
 * picture and printed name at one position, and three counters kept equal mark the card on show.
 * onCreate displays card 0 and plays its clip, then ties swipes and the arrow buttons to
 * ForwardImage and BackwardImage. Those step the counters with wrap-around and pass the new clip
 * to SetAudio. The static mute flag in HelperClass, also used by other screens, sets every
 * player's volume here, and the speaker button flips it.
 */
package mirito.kidslearning;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ShowColors extends Activity{

	MediaPlayer mplayer;
	/**
	 * These three counters index all three arrays and move together, so they act as a single
	 * position.
	 */
	int currentThumbId = 0;
	int currentStringId = 0;
	int currentVoiceId = 0;
	/**
	 * All three arrays have 11 entries in matching order, since one index reads a card's clip,
	 * picture and name.
	 */
	Integer[] voiceIDS = { R.raw.black, R.raw.blue, R.raw.gray, R.raw.green,
			R.raw.indigo, R.raw.orangecolor, R.raw.pink, R.raw.red,
			R.raw.violet, R.raw.white, R.raw.yellow };

	Integer[] mThumbIds = { R.drawable.black, R.drawable.blue, R.drawable.gray,
			R.drawable.green, R.drawable.indigo, R.drawable.orangecolor,
			R.drawable.pink, R.drawable.red, R.drawable.voilet,
			R.drawable.white, R.drawable.yellow };

	String[] stringIds = { "BLACK", "BLUE", "GRAY", "GREEN", "INDIGO",
			"ORANGE", "PINK", "RED", "VIOLET", "WHITE", "YELLOW" };

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showcolors);

		AdView mAdView;

		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// This brings the ad view in front of its sibling views so the color picture cannot cover
		// it.
		mAdView.bringToFront();
		
		// Play First Audio of Colors
		mplayer = MediaPlayer.create(this, R.raw.black);
		// R.raw.black is voiceIDS[0], so this clip agrees with the counters starting at 0;
		// SetAudio needs this player to be non-null.
		mplayer.start();

		final TextView txtView = findViewById(R.id.textName);
		txtView.setText(stringIds[0]);

		final ImageView img = findViewById(R.id.imageView1);
		ImageButton forward = findViewById(R.id.btnforward);
		ImageButton backward = findViewById(R.id.btnbackward);
		ImageButton speaker = findViewById(R.id.btnspeaker);
		ImageButton play = findViewById(R.id.btnplay);
		ImageButton slider = findViewById(R.id.btnvolumeslider);
		img.setImageResource(mThumbIds[0]);

		// The mute flag may already be set from another screen, so this first player and the
		// speaker icon are matched to it.
		if (HelperClass.isMute) {
			speaker.setImageResource(R.drawable.mute);
			mplayer.setVolume(0.0f, 0.0f);
		} else {
			speaker.setImageResource(R.drawable.speaker);
			mplayer.setVolume(1.0f, 1.0f);
		}
		// Right and left swipes go back and forward, the same as the arrow buttons.
		img.setOnTouchListener(new OnSwipeTouchListener(getBaseContext()) {
			@Override
			public void onSwipeRight() {
				BackwardImage(img, txtView);
			}

			@Override
			public void onSwipeLeft() {
				ForwardImage(img, txtView);
			}
		});

		// Setting On Click Listeners
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When sound is on, this rebuilds the current clip and plays it from the start;
				// when muted it shows a toast instead.
				if(!HelperClass.isMute){
					SetAudio(currentVoiceId);
				}else{
					Toast.makeText(getApplicationContext(), "Sound is Muted.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		forward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ForwardImage(img, txtView);
			}
		});

		backward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BackwardImage(img, txtView);
			}
		});
		
		slider.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getBaseContext(),ShowVolumeSlider.class));
			}
		});
		
		// This flips the shared flag and sets the volume of the player now in use; later players
		// read the flag inside SetAudio.
		speaker.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!HelperClass.isMute) {
					speaker.setImageResource(R.drawable.mute);
					mplayer.setVolume(0.0f, 0.0f);
					HelperClass.isMute = true;
				} else {
					speaker.setImageResource(R.drawable.speaker);
					mplayer.setVolume(1.0f, 1.0f);
					HelperClass.isMute = false;
				}
			}
		});
	}

	/**
	 * This steps forward one card, wrapping after the last. With 11 colors, index 9 (WHITE) goes
	 * to 10 (YELLOW), and index 10 wraps to 0 (BLACK). Views and audio are set from current + 1
	 * before the counters change.
	 */
	private void ForwardImage(ImageView img, TextView txtView) {

		if (currentThumbId < mThumbIds.length - 1
				&& currentStringId < stringIds.length - 1
				&& currentVoiceId < voiceIDS.length - 1) {
			img.setImageResource(mThumbIds[currentThumbId + 1]);
			txtView.setText(stringIds[currentStringId + 1]);
			SetAudio(currentVoiceId + 1);
			currentThumbId = currentThumbId + 1;
			currentStringId = currentStringId + 1;
			currentVoiceId = currentVoiceId + 1;
		} else {
			currentThumbId = 0;
			currentStringId = 0;
			currentVoiceId = 0;
			img.setImageResource(mThumbIds[currentThumbId]);
			txtView.setText(stringIds[currentStringId]);
			SetAudio(currentVoiceId);
		}
	}

	/**
	 * This steps back one card, and from index 0 it wraps to index 10, the last of the 11 colors.
	 */
	private void BackwardImage(ImageView img, TextView txtView) {

		if (currentThumbId > 0 && currentThumbId < mThumbIds.length
				&& currentStringId > 0 && currentStringId < stringIds.length
				&& currentVoiceId > 0 && currentVoiceId < voiceIDS.length) {
			img.setImageResource(mThumbIds[currentThumbId - 1]);
			txtView.setText(stringIds[currentStringId - 1]);
			SetAudio(currentVoiceId - 1);
			currentThumbId = currentThumbId - 1;
			currentStringId = currentStringId - 1;
			currentVoiceId = currentVoiceId - 1;
		} else {
			currentThumbId = mThumbIds.length - 1;
			currentStringId = stringIds.length - 1;
			currentVoiceId = voiceIDS.length - 1;
			img.setImageResource(mThumbIds[currentThumbId]);
			txtView.setText(stringIds[currentStringId]);
			SetAudio(currentVoiceId);
		}
	}

	/**
	 * The previous player is stopped and released before a new one is created for voiceIDS[id], so
	 * clips never overlap. After onBackPressed nulls the field, this method does nothing.
	 */
	public void SetAudio(Integer id) {
		if (mplayer != null) {
			mplayer.stop();
			mplayer.release();

			mplayer = MediaPlayer.create(this, voiceIDS[id]);
			mplayer.start();
			
			// New players play at full volume, so the mute flag is applied to each one.
			if(!HelperClass.isMute)
			{
				mplayer.setVolume(1.0f, 1.0f);
			}
			else
			{
				mplayer.setVolume(0.0f,0.0f);
			}
		}
	}

	/**
	 * This restarts the current player without rebuilding it, and only while not muted.
	 */
	public void Replay(int id) {
		if(!HelperClass.isMute){
			mplayer.start();
		}
	}

	@Override
	public void onBackPressed() {
		// Nulling the field once released keeps SetAudio and onDestroy away from the freed player.
		if (mplayer != null) {
			mplayer.stop();
			mplayer.release();
			mplayer = null;
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// Rotation or the system can close the screen without back, so the player is freed here too.
		if (mplayer != null) {
			mplayer.stop();
			mplayer.release();
			mplayer = null;
		}
		super.onDestroy();
	}
}
