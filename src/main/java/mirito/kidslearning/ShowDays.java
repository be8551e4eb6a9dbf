/*
 * Shows the seven weekdays one at a time as a picture, a caption and a spoken clip, kept in step
 * by three parallel arrays and three matching indexes. Buttons and horizontal swipes call
 * ForwardImage or BackwardImage, which wrap at either end and pass the new index to SetAudio to
 * swap in a fresh MediaPlayer. The static HelperClass.isMute flag is read whenever a clip starts
 * and flipped by the speaker button. The player is released on back and again in onDestroy if
 * still held.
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

public class ShowDays extends Activity {

	/**
	 * The three indexes always change together, so each names the same item in voiceIDS, mThumbIds
	 * and stringIds.
	 */
	int currentThumbId = 0;
	int currentStringId = 0;
	int currentVoiceId = 0;

	/**
	 * The one player for this screen; SetAudio replaces it, and once back sets it to null SetAudio
	 * does nothing.
	 */
	MediaPlayer mplayer;

	/**
	 * The three arrays are parallel with Sunday at index 0, so their order must match entry for
	 * entry.
	 */
	Integer[] voiceIDS = new Integer[] { R.raw.sun,

	R.raw.mon, R.raw.tue, R.raw.wed, R.raw.thu, R.raw.fri, R.raw.sat

	};

	Integer[] mThumbIds = new Integer[] { R.drawable.sun, R.drawable.mon,
			R.drawable.tue, R.drawable.wed, R.drawable.thu, R.drawable.fri,
			R.drawable.sat

	};

	String[] stringIds = new String[] { "SUNDAY", "MONDAY", "TUESDAY",
			"WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY"

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_showdays);

		//Add Adview on Screen
				AdView mAdView = findViewById(R.id.adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
				mAdView.bringToFront();

		// The first clip starts playing before the mute check below sets its volume to 0 or 1.
		mplayer = MediaPlayer.create(this, R.raw.sun);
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

		// Swiping right goes back and swiping left goes forward.
		img.setOnTouchListener(new OnSwipeTouchListener(getBaseContext()) {
			public void onSwipeRight() {
				
				BackwardImage(img, txtView);
			}

			public void onSwipeLeft() {
				
				ForwardImage(img, txtView);
			}

		});

		play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!HelperClass.isMute) {
					// Replays the current item by building a new player for it rather than
					// rewinding the old one.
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
		
		// From SATURDAY at index 6 the test 6 < 6 fails, so the else branch wraps all indexes to 0
		// and shows SUNDAY.
		if (currentThumbId < mThumbIds.length - 1
				&& currentStringId < stringIds.length - 1
				&& currentVoiceId < voiceIDS.length - 1) {
			img.setImageResource(mThumbIds[currentThumbId + 1]);
			txtView.setText(stringIds[currentStringId + 1]);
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
		
		// From SUNDAY at index 0 the test fails, so the else branch sets every index to 6 and
		// shows SATURDAY.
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

	public void SetAudio(Integer id) {
		if (mplayer != null) {
			// The old player is stopped and released before the new one is created, so the
			// previous clip ends first.
			mplayer.stop();
			mplayer.release();
			mplayer = MediaPlayer.create(ShowDays.this, voiceIDS[id]);
			mplayer.start();
			if (!HelperClass.isMute) {
				mplayer.setVolume(1, 1);
			} else {
				mplayer.setVolume(0, 0);
			}
		}
	}

	/**
	 * Resumes the current player without changing the clip; id is not read, and nothing happens
	 * while muted.
	 */
	public void Replay(int id) {
		
		if (!HelperClass.isMute) {
			mplayer.start();
		}
	}

	// On Back Button pressed
	public void onBackPressed() {
		// Nulling the field lets onDestroy skip a second release.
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
