/*
 * Shows thirteen flowers one at a time as a picture, caption and spoken clip, with the same flow
 * as the weekday screen: buttons or swipes move the index forward or back with wraparound, and
 * SetAudio replaces the MediaPlayer for each new item. Sound follows the static HelperClass.isMute
 * flag, which the speaker button toggles and which is read again whenever a clip starts. The
 * player is released on back or in onDestroy, whichever runs first.
 */
package mirito.kidslearning;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ShowFlowers extends Activity {

	/**
	 * All three indexes hold the same value at all times; ForwardImage and BackwardImage update
	 * them together.
	 */
	int currentThumbId = 0;
	int currentStringId = 0;
	int currentVoiceId = 0;
	
	
	/**
	 * Set to null by onBackPressed or onDestroy, after which SetAudio will not recreate it.
	 */
	MediaPlayer mplayer;

	/**
	 * voiceIDS, mThumbIds and stringIds each have 13 entries in the same order, so index 0 is
	 * aster throughout and a new flower must go into all three at the same position.
	 */
	Integer[] voiceIDS = new Integer[] { R.raw.aster,

	R.raw.daisy, R.raw.daffodils, R.raw.hibiscus, R.raw.jasmine,
			R.raw.lavender, R.raw.lilly, R.raw.lotus, R.raw.magnolia,
			R.raw.marigold, R.raw.rose,
			R.raw.sunflower, R.raw.tulip

	};

	Integer[] mThumbIds = new Integer[] { R.drawable.aster, R.drawable.daisy,
			R.drawable.daffodils, R.drawable.hibiscus, R.drawable.jasmine,
			R.drawable.lavender, R.drawable.lilly, R.drawable.lotus,
			R.drawable.magnolia, R.drawable.marigold, R.drawable.rose,
			R.drawable.sunflower, R.drawable.tulip };

	String[] stringIds = new String[] { "ASTER", "DAISY", "DAFFODILS",
			"HIBISCUS", "JASMINE", "LAVENDER", "LILLY", "LOTUS", "MAGNOLIA",
			"MARIGOLD", "ROSE", "SUNFLOWER", "TULIP" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_showflowers);

		//Add Adview on Screen
				AdView mAdView = findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
				mAdView.bringToFront();
		
				
		// Plays the aster clip at once; the mute check below then sets its volume.
		mplayer = MediaPlayer.create(this, R.raw.aster);
		mplayer.start();

		final TextView txtView = findViewById(R.id.textName);
		txtView.setText(stringIds[0]);

		final ImageView img = findViewById(R.id.imageView1);
		final ImageButton forward = findViewById(R.id.btnforward);
		final ImageButton backward = findViewById(R.id.btnbackward);
		final ImageButton speaker = findViewById(R.id.btnspeaker);
		final ImageButton play = findViewById(R.id.btnplay);
		ImageButton slider = findViewById(R.id.btnvolumeslider);

		img.setImageResource(mThumbIds[currentThumbId]);

		if (HelperClass.isMute) {
			speaker.setImageResource(R.drawable.mute);
			mplayer.setVolume(0, 0);
		} else {
			speaker.setImageResource(R.drawable.speaker);
			mplayer.setVolume(1, 1);
		}

		img.setOnTouchListener(new OnSwipeTouchListener(getBaseContext()) {
			public void onSwipeRight() {
				
				BackwardImage(img, txtView);
			}

			public void onSwipeLeft() {
				
				ForwardImage(img, txtView);
			}

		});

		// Restarts the clip for currentVoiceId, which matches the shown flower because the indexes
		// only change together.
		play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!HelperClass.isMute) {
					SetAudio(currentVoiceId);
				} else {
					Toast.makeText(getApplicationContext(),
							"Sound is Muted.", Toast.LENGTH_SHORT).show();
				}

			}
		});
		forward.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				ForwardImage(img, txtView);

			}
		});

		backward.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				BackwardImage(img, txtView);

			}
		});
		slider.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(getBaseContext(), ShowVolumeSlider.class));
			}
		});

		// Changing the static flag also affects any screen that reads HelperClass.isMute later,
		// and the current clip is silenced or restored without restarting.
		speaker.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (!HelperClass.isMute) {
					speaker.setImageResource(R.drawable.mute);
					mplayer.setVolume(0, 0);
					HelperClass.isMute = true;
				} else {
					speaker.setImageResource(R.drawable.speaker);
					mplayer.setVolume(1, 1);
					HelperClass.isMute = false;
				}
			}
		});

	}

	private void ForwardImage(ImageView img, TextView txtView) {
		
		// With 13 flowers the last index is 12, so from TULIP the test 12 < 12 fails and the else
		// branch returns to ASTER at 0.
		if (currentThumbId < mThumbIds.length - 1
				&& currentStringId < stringIds.length - 1
				&& currentVoiceId < voiceIDS.length - 1) {
			img.setImageResource(mThumbIds[currentThumbId + 1]);
			txtView.setText(stringIds[currentStringId + 1]);
			// The audio index is passed as current plus one because the counters are only
			// incremented after the new item is shown.
			SetAudio(currentVoiceId + 1);
			currentThumbId++;
			currentStringId++;
			currentVoiceId++;
		} else {
			currentThumbId = 0;
			currentStringId = 0;
			currentVoiceId = 0;
			img.setImageResource(mThumbIds[currentThumbId]);
			txtView.setText(stringIds[currentStringId]);
			SetAudio(currentVoiceId);

		}

	}

	private void BackwardImage(ImageView img, TextView txtView) {
		// Stepping back from ASTER at 0 fails the first check and jumps to index 12, TULIP.
		if (currentThumbId > 0 && currentThumbId < mThumbIds.length
				&& currentStringId > 0 && currentStringId < stringIds.length
				&& currentVoiceId > 0 && currentVoiceId < voiceIDS.length) {
			img.setImageResource(mThumbIds[currentThumbId - 1]);
			txtView.setText(stringIds[currentStringId - 1]);
			SetAudio(currentVoiceId - 1);
			currentThumbId--;
			currentStringId--;
			currentVoiceId--;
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
	 * Does nothing when the player is null, so a call after back does not start sound.
	 */
	public void SetAudio(Integer id) {
		if (mplayer != null) {
			mplayer.stop();
			mplayer.release();
			mplayer = MediaPlayer.create(ShowFlowers.this, voiceIDS[id]);
			mplayer.start();
			if (!HelperClass.isMute) {
				mplayer.setVolume(1, 1);
			} else {
				mplayer.setVolume(0, 0);
			}
		}
	}

	/**
	 * Resumes the existing player without reading id, and only when sound is not muted.
	 */
	public void Replay(int id) {
		
		if (!HelperClass.isMute) {
			mplayer.start();
		}
	}

	// On Back Button pressed
	public void onBackPressed() {
		// Stopping, releasing and nulling here means the check in onDestroy finds null and skips a
		// second release.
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
