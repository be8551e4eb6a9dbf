/*
 * Steps through the twelve months as flashcards, each with a picture, a name and a spoken clip,
 * wrapping from December to January and back. The entries sit in three arrays in the same order,
 * and three counters always move together. Buttons and swipes call ForwardImage or BackwardImage,
 * which set the views and then have SetAudio swap in a new MediaPlayer for the clip. The static
 * HelperClass.isMute flag, which is read and written here, chooses the speaker icon and the volume
 * of each player.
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

public class ShowMonths extends Activity {

	MediaPlayer mplayer;

	/**
	 * Position of the shown month. The three counters are kept equal and in the range 0 to 11.
	 */
	int currentThumbId=0;
	int currentStringId=0;
	int currentVoiceId=0;

	/**
	 * Month clips in calendar order, lined up index for index with mThumbIds and stringIds.
	 */
	Integer[] voiceIDS={
			R.raw.jan,
			R.raw.feb,
			R.raw.mar,
			R.raw.apr,
			R.raw.may,
			R.raw.jun,
			R.raw.jul,
			R.raw.aug,
			R.raw.sep,
			R.raw.oct,
			R.raw.nov,
			R.raw.dec,

	};

	Integer[] mThumbIds = { 
			R.drawable.jan,
			R.drawable.feb,
			R.drawable.mar,
			R.drawable.apr,
			R.drawable.may,
			R.drawable.june,
			R.drawable.july,
			R.drawable.aug,
			R.drawable.sep,
			R.drawable.oct,
			R.drawable.nov,
			R.drawable.dec
	};

	String[] stringIds = {
			"JANUARY",
			"FEBRUARY",
			"MARCH",
			"APRIL",
			"MAY",
			"JUNE",
			"JULY",
			"AUGUST",
			"SEPTEMBER",
			"OCTOBER",
			"NOVEMBER",
			"DECEMBER"
	};

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_showmonths);

		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Raises the ad banner above overlapping views.
		mAdView.bringToFront();

		// The first clip plays without SetAudio, which only works when a player already exists.
		mplayer=MediaPlayer.create(this,R.raw.jan);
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

		// The clip above is already playing, so muting here sets its volume to 0 rather than
		// stopping it.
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

		// Swiping right moves back a month and swiping left moves forward.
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

				// When sound is not muted, play re-creates the player for the current month, so
				// the clip starts over.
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

				// Flips the shared flag along with the icon and the current player's volume. New
				// players pick up the flag in SetAudio.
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
		// From 11 (DECEMBER) the check 11<11 is false, so the else branch resets all counters to 0
		// and shows JANUARY.
		if(currentThumbId<(mThumbIds.length-1) && currentStringId<(stringIds.length-1)&&currentVoiceId<(voiceIDS.length-1))
		{
			img.setImageResource(mThumbIds[currentThumbId+1]); 
			txtView.setText(stringIds[(currentStringId+1)]);
			// The clip index is computed as current+1 before the counters advance, so the sound
			// matches the new picture.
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
		// At 0 (JANUARY) the check fails and the counters jump to 11 (DECEMBER). Otherwise each
		// counter drops by one.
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

		// This does nothing after the player has been set to null when the screen closes.
		if(mplayer!= null) {

			// The previous player is released first, so two clips never overlap.
			mplayer.stop();
			mplayer.release();

			mplayer=MediaPlayer.create(this,voiceIDS[id]);
			mplayer.start();

			// Each new player starts at default volume, so the shared flag is applied again here.
			if(!HelperClass.isMute)
				mplayer.setVolume(1.0f,1.0f);
			else
				mplayer.setVolume(0,0);
		}
	}

	public void Replay(int id)
	{

		// Starts the existing player again unless sound is muted.
		if(!HelperClass.isMute)
			mplayer.start();
	}

	@Override
	public void onBackPressed() {

		if(mplayer != null) {
			mplayer.stop();
			mplayer.release();
			// The null lets onDestroy skip releasing the player twice and stops SetAudio from
			// creating a new one.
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
