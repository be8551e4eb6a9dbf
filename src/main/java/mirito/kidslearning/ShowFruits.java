/*
 * Shows twenty-one fruits one at a time as a picture, caption and spoken clip, moving through
 * three parallel arrays with one position kept in three counters. Forward and back buttons and
 * left and right swipes go through ForwardImage and BackwardImage, which wrap at the ends and call
 * SetAudio to replace the MediaPlayer with the new fruit's clip. The static HelperClass.isMute
 * flag decides each new clip's volume and is toggled by the speaker button. Back and onDestroy
 * both release the player, guarded by a null check.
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

public class ShowFruits extends Activity {

	/**
	 * Kept equal by every update, so any one of them can index all three arrays.
	 */
	int currentThumbId = 0;
	int currentStringId = 0;
	int currentVoiceId = 0;
	

	/**
	 * Only one player exists at a time; it is replaced per item and set to null when the screen
	 * closes.
	 */
	MediaPlayer mplayer;

	/**
	 * Entry i of voiceIDS, mThumbIds and stringIds describes the same fruit, index 0 to 20;
	 * resource names differ in places, such as blackberries for the picture, so position alone
	 * ties them together.
	 */
	Integer[] voiceIDS = new Integer[] { R.raw.apple,

	R.raw.apricot, R.raw.banana, R.raw.blackberry, R.raw.cherry, R.raw.fig,
			R.raw.grapes, R.raw.guava, R.raw.kiwi, R.raw.lychee, R.raw.mango,
			R.raw.orange, R.raw.papaya, R.raw.peach, R.raw.pear,
			R.raw.pineapple, R.raw.pomegranate, R.raw.raspberry,
			R.raw.sapodila, R.raw.strawberry, R.raw.watermelon

	};

	Integer[] mThumbIds = new Integer[] { R.drawable.apple, R.drawable.apricot,
			R.drawable.banana, R.drawable.blackberries, R.drawable.cherry,
			R.drawable.fig, R.drawable.grapes, R.drawable.guava,
			R.drawable.kiwi, R.drawable.lychee, R.drawable.mango,
			R.drawable.orange, R.drawable.papaya, R.drawable.peach,
			R.drawable.pear, R.drawable.pineapple, R.drawable.pomegranate,
			R.drawable.raspberry, R.drawable.sapodila, R.drawable.strawberry,
			R.drawable.watermelon };

	String[] stringIds = new String[] { "APPLE", "APRICOT", "BANANA",
			"BLACKBERRY", "CHERRY", "FIG", "GRAPES", "GUAVA", "KIWI", "LYCHEE",
			"MANGO", "ORANGE", "PAPAYA", "PEACH", "PEAR", "PINEAPPLE",
			"POMEGRANATE", "RASPBERRY", "SAPODILLA", "STRAWBERRY",
			"WATER MELON" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showfruits);
		
		//Add Adview on Screen
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.bringToFront();
		
		// The apple clip starts right away; the mute check below then sets its volume.
		mplayer = MediaPlayer.create(this, R.raw.apple);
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

		// A right swipe goes to the previous fruit and a left swipe to the next.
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
					// Rebuilds a player for the fruit now shown, so replay starts the clip from
					// the beginning.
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

		// The icon, the live player volume and the shared flag are changed together so they stay
		// in agreement.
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
		
		// With 21 fruits the last index is 20; from WATER MELON 20 < 20 is false, so the else
		// branch wraps to APPLE at 0.
		if (currentThumbId < mThumbIds.length - 1
				&& currentStringId < stringIds.length - 1
				&& currentVoiceId < voiceIDS.length - 1) {
			img.setImageResource(mThumbIds[currentThumbId + 1]);
			txtView.setText(stringIds[currentStringId + 1]);
			// SetAudio gets the next index before the counters move, so the clip and picture
			// change in the same step.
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
		
		// From APPLE at 0 the first check fails and the else branch moves all counters to 20,
		// WATER MELON; an index at or past the end also lands there and is reset to 20.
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
	 * If back or onDestroy already released and nulled the player, no new one is created.
	 */
	public void SetAudio(Integer id) {
		if (mplayer != null) {
			mplayer.stop();
			mplayer.release();
			mplayer = MediaPlayer.create(ShowFruits.this, voiceIDS[id]);
			mplayer.start();
			if (!HelperClass.isMute) {
				mplayer.setVolume(1, 1);
			} else {
				mplayer.setVolume(0, 0);
			}
		}
	}

	/**
	 * Resumes the current player when not muted; id is not read, so it cannot switch fruits.
	 */
	public void Replay(int id) {
		
		if (!HelperClass.isMute) {
			mplayer.start();
		}
	}

	// On Back Button pressed
	public void onBackPressed() {
		// Nulling after release lets onDestroy skip a second release.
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
