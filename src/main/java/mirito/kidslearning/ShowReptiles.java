/*
 * Presents reptile flashcards in a loop, each pairing a picture, a caption and a sound clip.
 * Parallel arrays store the seven entries in matching order, and three index fields advance or
 * retreat as one. Button taps and swipes reach ForwardImage or BackwardImage, which refresh the
 * image and text and then call SetAudio to replace the one MediaPlayer. The speaker toggle and
 * each new player follow the static mute flag in HelperClass, and the player is freed on back or
 * destroy.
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

public class ShowReptiles extends Activity {

	/**
	 * Index of the current reptile. All three index fields hold the same value, between 0 and 6.
	 */
	int currentThumbId=0;
	int currentStringId=0;
	int currentVoiceId=0;
	MediaPlayer mplayer;

	/**
	 * Clips in the same order as the pictures and captions, so one index selects all three.
	 */
	Integer[] voiceIDS={
			R.raw.chameleon,
			R.raw.crocodile,
			R.raw.lizard,
			R.raw.scorpio,
			R.raw.snake,
			R.raw.tortoise,
			R.raw.turtle
	};


	Integer[] mThumbIds = { 
			R.drawable.chameleon,
			R.drawable.crocodile,
			R.drawable.lizard,
			R.drawable.scorpio,
			R.drawable.snake,
			R.drawable.torotise,
			R.drawable.turtle
	};

	String[] stringIds = {
			"CHAMELEON",
			"CROCODILE",
			"LIZARD",
			"SCORPIO",
			"SNAKE",
			"TORTOISE",
			"TURTLE"
	};

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_showreptiles);

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Brings the ad banner in front of the other views in its parent.
		mAdView.bringToFront();
		
		// The opening clip is created here because SetAudio needs an existing player to replace.
		mplayer=MediaPlayer.create(this,R.raw.chameleon);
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

		// The mute state is applied after the clip starts, so a muted clip keeps running at volume
		// 0.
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

		// Right swipe means previous and left swipe means next, the same as the two arrow buttons.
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

				// Replaying goes through SetAudio, so the current reptile's clip restarts from the
				// beginning.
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

				// Switches the shared flag, the icon and the volume of the player that is playing
				// now. SetAudio applies the flag to later players.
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
		// With 7 entries the last index is 6 (TURTLE). There 6<6 fails and the else branch returns
		// to 0 (CHAMELEON).
		if(currentThumbId<(mThumbIds.length-1) && currentStringId<(stringIds.length-1)&&currentVoiceId<(voiceIDS.length-1))
		{
			img.setImageResource(mThumbIds[currentThumbId+1]); 
			txtView.setText(stringIds[(currentStringId+1)]);
			// The clip for index+1 starts before the fields are incremented, keeping sound and
			// picture in step.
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
		// From 0 (CHAMELEON) the check fails and the else branch moves to 6 (TURTLE). From 3 it
		// goes to 2.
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

		// After the screen has closed and the player has been set to null, this call has no
		// effect.
		if(mplayer!= null) {

			// Stopping and releasing the old player first means only one clip plays at a time.
			mplayer.stop();
			mplayer.release();

			mplayer=MediaPlayer.create(this,voiceIDS[id]);
			mplayer.start();

			// The volume has to be reapplied to each newly created player, following the shared
			// flag.
			if(!HelperClass.isMute)
				mplayer.setVolume(1.0f,1.0f);
			else
				mplayer.setVolume(0,0);
		}
	}

	public void Replay(int id)
	{

		// Starts the current player again when sound is on.
		if(!HelperClass.isMute)
			mplayer.start();
	}

	@Override
	public void onBackPressed() {

		if(mplayer != null) {
			mplayer.stop();
			mplayer.release();
			// With the field null, onDestroy skips a second release and SetAudio creates no new
			// player.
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
