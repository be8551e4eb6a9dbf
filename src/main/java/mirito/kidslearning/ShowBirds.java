/*
 * Runs a picture-card screen for birds. Three parallel arrays hold the sound clip, the picture and
 * the printed name of each bird at the same position, and three counters that move together pick
 * the current card. onCreate shows card 0, plays its clip, and wires swipes and the arrow buttons
 * to ForwardImage and BackwardImage. Those methods step the counters with wrap-around and pass the
 * new clip to SetAudio. A static mute flag in HelperClass, which other screens also read, sets the
 * volume of each player built here, and the speaker button flips it.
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

public class ShowBirds extends Activity{

	MediaPlayer mplayer;
	/**
	 * These three counters index all three arrays and are only ever changed together, so they hold
	 * the same value at all times.
	 */
	int currentThumbId = 0;
	int currentStringId = 0;
	int currentVoiceId = 0;
	/**
	 * The three arrays must keep the same length (19 here) and the same order, because one index
	 * reads the clip, picture and name of a single card.
	 */
	Integer[] voiceIDS = { R.raw.crow, R.raw.duck, R.raw.eagle, R.raw.hen,
			R.raw.hoopoe, R.raw.hummingbird, R.raw.kingfisher, R.raw.ostrich,
			R.raw.owl, R.raw.parrot, R.raw.peacock, R.raw.penguin,
			R.raw.pigeon, R.raw.robin, R.raw.rooster, R.raw.sparrow,
			R.raw.turkey, R.raw.vulture, R.raw.woodpicker };

	Integer[] mThumbIds = { R.drawable.crow, R.drawable.duck, R.drawable.eagle,
			R.drawable.hen, R.drawable.hoopoe, R.drawable.hummingbird,
			R.drawable.kingfisher, R.drawable.ostrich, R.drawable.owl,
			R.drawable.parrot, R.drawable.peacock, R.drawable.penguin,
			R.drawable.pigeon, R.drawable.robin, R.drawable.rooster,
			R.drawable.sparrow, R.drawable.turkey, R.drawable.vulture,
			R.drawable.woodpicker };

	String[] stringIds = { "CROW", "DUCK", "EAGLE", "HEN", "HOOPOE",
			"HUMMING BIRD", "KINGFISHER", "OSTRICH", "OWL", "PARROT",
			"PEACOCK", "PENGUIN", "PIGEON", "ROBIN", "ROOSTER", "SPARROW",
			"TURKEY", "VULTURE", "WOOD PICKER" };

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showbirds);
		
		AdView mAdView;

		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// This draws the ad view above its sibling views so the picture cannot cover it.
		mAdView.bringToFront();
		
		// Play First Audio of Bird
		mplayer = MediaPlayer.create(this, R.raw.crow);
		// R.raw.crow is voiceIDS[0], so this clip matches the counters' start at 0; SetAudio later
		// relies on this player being non-null.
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

		// The mute flag may already have been set on another screen, so it is applied to this
		// first player, and the icon is chosen to match it.
		if (HelperClass.isMute) {
			speaker.setImageResource(R.drawable.mute);
			mplayer.setVolume(0.0f, 0.0f);
		} else {
			speaker.setImageResource(R.drawable.speaker);
			mplayer.setVolume(1.0f, 1.0f);
		}
		// A right swipe goes back one card and a left swipe goes forward, the same as the two
		// arrow buttons.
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
				// This replays the current card's clip by building a fresh player; when muted it
				// only shows a toast.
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
		
		// This flips the shared flag and the volume of the player now in use; players built later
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
	 * This moves one card forward, or wraps to card 0 when the last card is showing. With 19
	 * birds, index 17 moves to 18 (VULTURE to WOOD PICKER), and index 18 wraps to 0 (CROW). The
	 * picture, name and clip are set from current + 1 before the counters are raised.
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
	 * This moves one card back, or wraps to the last card when card 0 is showing: index 1 goes to
	 * 0, and index 0 goes to 18 for the 19 birds.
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
	 * The old player is stopped and released before the new one is built, so only one clip plays.
	 * Once mplayer is null, as after onBackPressed, this method does nothing at all.
	 */
	public void SetAudio(Integer id) {
		if (mplayer != null) {
			mplayer.stop();
			mplayer.release();

			mplayer = MediaPlayer.create(this, voiceIDS[id]);
			mplayer.start();
			
			// Each new player starts at full volume, so the mute flag has to be applied again
			// every time one is built.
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
	 * This calls start on the player already held instead of building a new one the way SetAudio
	 * does, and it is skipped while muted.
	 */
	public void Replay(int id) {
		if(!HelperClass.isMute){
			mplayer.start();
		}
	}

	@Override
	public void onBackPressed() {
		// Setting the field to null after release keeps SetAudio and onDestroy from touching the
		// freed player.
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
