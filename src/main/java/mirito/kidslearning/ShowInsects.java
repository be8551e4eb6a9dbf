/*
 * Shows a looping flashcard screen of insects, each with a picture, a caption and a sound clip.
 * Three parallel arrays hold the entries in the same order, and three index fields move together
 * so that picture, caption and clip always match. Forward and back buttons or swipes call
 * ForwardImage and BackwardImage, which update the views and pass the new index to SetAudio, which
 * replaces the single MediaPlayer. A static mute flag in HelperClass sets the speaker icon and the
 * volume of each new player, and the player is released on back and on destroy.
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

public class ShowInsects extends Activity {

	/**
	 * Index of the shown entry. The three index fields are changed together and stay in the range
	 * 0 to length-1.
	 */
	int currentThumbId=0;
	int currentStringId=0;
	int currentVoiceId=0;
	MediaPlayer mplayer;

	/**
	 * Clip for each entry, at the same position as its picture and caption in the two arrays
	 * below. A new entry must go into all three arrays at the same index.
	 */
	Integer[] voiceIDS={
			R.raw.ant,
			R.raw.bee,
			R.raw.butterfly,
			R.raw.cockroach,
			R.raw.dragonfly,
			R.raw.firefly,
			R.raw.grasshopper,
			R.raw.housefly,
			R.raw.ladybug,
			R.raw.mosquito,
			R.raw.moth,
			R.raw.spider,
	};
	
	Integer[] mThumbIds = { 
			R.drawable.ant,
			R.drawable.bee,
			R.drawable.butterfly,
			R.drawable.cockroach,
			R.drawable.dragonfly,
			R.drawable.firefly,
			R.drawable.grasshopper,
			R.drawable.housefly,
			R.drawable.ladybug,
			R.drawable.mosquito,
			R.drawable.moth,
			R.drawable.spider,
			};

	String[] stringIds = {
			"ANT",
			"BEE",
			"BUTTERFLY",
			"COCKROACH",
			"DRAGONFLY",
			"FIREFLY",
			"GRASS HOOPER",
			"HOUSEFLY",
			"LADYBUG",
			"MOSQUITO",
			"MOTH",
			"SPIDER",
	};

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_showinsects);

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Keeps the banner drawn above the other views in its parent.
		mAdView.bringToFront();
		
		// The first clip is started here because SetAudio only replaces a player that already
		// exists.
		mplayer=MediaPlayer.create(this,R.raw.ant);
		mplayer.start();

		final TextView txtView=findViewById(R.id.textName);
		txtView.setText(stringIds[0]);

		final ImageView img = findViewById(R.id.imageView1);
		ImageButton forward=findViewById(R.id.btnforward);
		ImageButton backward=findViewById(R.id.btnbackward);
		ImageButton speaker=findViewById(R.id.btnspeaker);
		ImageButton play=findViewById(R.id.btnplay);
		ImageButton slider=findViewById(R.id.btnvolumeslider);

		img.setImageResource(mThumbIds[0]);

		// Applies the saved mute state to the icon and to the clip that has already started.
		// Volume 0 leaves the clip playing silently.
		if(HelperClass.isMute)
		{
			speaker.setImageResource(R.drawable.mute);
			mplayer.setVolume(0,0);
		}
		else
		{
			speaker.setImageResource(R.drawable.speaker);
			mplayer.setVolume(1,1);
		}

		// A right swipe goes back and a left swipe goes forward, matching the backward and forward
		// buttons.
		img.setOnTouchListener(new OnSwipeTouchListener(getBaseContext()) {
			public void onSwipeRight() {

				BackwardImage(img,txtView);

			}
			public void onSwipeLeft() {
				ForwardImage(img,txtView);
			}
		});

		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Play rebuilds the player for the current entry through SetAudio, so the clip
				// restarts from the beginning.
				if(!HelperClass.isMute)
					SetAudio(currentVoiceId);
				else
				{
					Toast.makeText(getApplicationContext(), "Sound is Muted.", Toast.LENGTH_SHORT).show();
				}
			}
		});

		forward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ForwardImage(img,txtView);
			}
		});

		backward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BackwardImage(img,txtView);
			}
		});

		slider.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getBaseContext(),ShowVolumeSlider.class));
			}
		});	  

		speaker.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Toggles the shared flag, the icon and the live player's volume. Players created
				// later read the flag in SetAudio.
				if(!HelperClass.isMute)
				{
					speaker.setImageResource(R.drawable.mute);
					mplayer.setVolume(0,0);
					HelperClass.isMute=true;
				}
				else
				{
					speaker.setImageResource(R.drawable.speaker);
					mplayer.setVolume(1,1);
					HelperClass.isMute=false;
				}

			}
		});
	}

	private void ForwardImage(ImageView img,TextView txtView)
	{
		// The three arrays have the same length, so the checks agree. With 12 insects at index 11
		// (SPIDER), 11<11 fails and the else branch wraps to 0 (ANT).
		if(currentThumbId<(mThumbIds.length-1) && currentStringId<(stringIds.length-1)&&currentVoiceId<(voiceIDS.length-1))
		{
			img.setImageResource(mThumbIds[currentThumbId+1]); 
			txtView.setText(stringIds[(currentStringId+1)]);
			// SetAudio gets index+1 before the fields are incremented, so it plays the entry that
			// was just shown.
			SetAudio(currentVoiceId+1);
			currentThumbId++;
			currentStringId++;
			currentVoiceId++;
		}
		else
		{
			currentThumbId =0;
			currentStringId=0;
			currentVoiceId=0;
			img.setImageResource(mThumbIds[currentThumbId]); 
			txtView.setText(stringIds[(currentStringId)]);
			SetAudio(currentVoiceId);
		}
	}

	private void BackwardImage(ImageView img,TextView txtView)
	{
		// At index 0 the first check fails and the else branch wraps to the last entry, 11
		// (SPIDER). From 5 it steps to 4.
		if(currentThumbId>0 && currentThumbId<(mThumbIds.length) && currentStringId>0  && currentStringId<(stringIds.length)&&currentVoiceId>0 && currentVoiceId<(voiceIDS.length))
		{
			img.setImageResource(mThumbIds[currentThumbId-1]); 
			txtView.setText(stringIds[(currentStringId-1)]);
			SetAudio(currentVoiceId-1);
			currentThumbId--;
			currentStringId--;
			currentVoiceId--;
		}
		else
		{
			currentThumbId=mThumbIds.length-1;
			currentStringId = stringIds.length-1;
			currentVoiceId = voiceIDS.length-1;
			img.setImageResource(mThumbIds[currentThumbId]); 
			txtView.setText(stringIds[(currentStringId)]);
			SetAudio(currentVoiceId);
		}
	}

	public void SetAudio(Integer id)
	{

		// Once onBackPressed or onDestroy has set the player to null, this does nothing, so no
		// clip starts on a closing screen.
		if(mplayer!= null) {

			// The old player is stopped and released before the new one is made, so only one clip
			// plays at a time.
			mplayer.stop();
			mplayer.release();
			mplayer=MediaPlayer.create(this,voiceIDS[id]);
			mplayer.start();

			// The volume is set from the shared flag on each new player, because setVolume on the
			// released player does not carry over.
			if(!HelperClass.isMute)
				mplayer.setVolume(1.0f,1.0f);
			else
				mplayer.setVolume(0,0);
		}
	}

	public void Replay(int id)
	{

		// Starts the current player again only when sound is not muted.
		if(!HelperClass.isMute)
			mplayer.start();
	}

	@Override
	public void onBackPressed() {

		if(mplayer != null) {

			mplayer.stop();
			mplayer.release();
			// Nulling the field makes the later onDestroy check skip a second release, and it
			// makes SetAudio do nothing.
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
