/*
 * Cycles through a water-animals picture book, showing an image, its caption and its spoken name
 * together and stepping on a button press or a swipe on the image. Lockstep indices select from
 * three parallel arrays. SetAudio swaps in a new MediaPlayer for each clip, and the shared static
 * HelperClass.isMute flag sets the icon and the volume. The player is released when the user goes
 * back or the activity is destroyed.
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

public class ShowWaterAnimals extends Activity {	
	MediaPlayer mplayer;
	/**
	 * All three indices move together, so they stay equal, from 0 to 7.
	 */
	int currentThumbId=0;
	int currentStringId=0;
	int currentVoiceId=0;
	/**
	 * The three arrays are parallel, with 8 animals each; any change must keep the same order and
	 * the same length in all three.
	 */
	Integer[] voiceIDS = { R.raw.crab, R.raw.dolphin, R.raw.fish, R.raw.jellyfish, R.raw.octopus, R.raw.seal, R.raw.starfish, R.raw.whale}; 
	Integer[] mThumbIds = { R.drawable.crab, R.drawable.dolphin,R.drawable.fish, R.drawable.jellyfish, R.drawable.octopus, R.drawable.seal, R.drawable.starfish, R.drawable.whale};
	String[] stringIds = {"CRAB","DOLPHIN","FISH", "JELLY FISH", "OCTOPUS", 
			"SEAL","STAR FISH","WHALE"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showwateranimals);
		
		  // Admob Integration
		  AdView mAdView = findViewById(R.id.adView);
		  AdRequest adRequest = new AdRequest.Builder().build();
		  mAdView.loadAd(adRequest);
		  mAdView.bringToFront();
		  //Ad Integration ends

		mplayer = MediaPlayer.create(ShowWaterAnimals.this, R.raw.crab);
		mplayer.start();

		final TextView txtView=findViewById(R.id.textName);
		txtView.setText(stringIds[0]);
		
		final ImageView img = findViewById(R.id.imageView1);
		ImageButton btnforward = findViewById(R.id.btnforward);
		ImageButton btnbackward = findViewById(R.id.btnbackward);
		ImageButton btnspeaker = findViewById(R.id.btnspeaker);
		ImageButton btnplay = findViewById(R.id.btnplay);
		ImageButton btnVolumeSlider = findViewById(R.id.btnvolumeslider);
		
		img.setImageResource(mThumbIds[0]);
		
		// Reading the shared flag keeps the icon and the volume in line with the mute choice made
		// on any screen.
		if(HelperClass.isMute){
	    	btnspeaker.setImageResource(R.drawable.mute);
			mplayer.setVolume(0.0F, 0.0F);
	    }else{
	    	btnspeaker.setImageResource(R.drawable.speaker);
	    	mplayer.setVolume(1.0F, 1.0F);
	    }
		
		// A left swipe goes to the next animal and a right swipe to the previous one.
		img.setOnTouchListener(new OnSwipeTouchListener(getBaseContext()) {
            
			@Override
	        public void onSwipeRight() {
				BackwardImage(img,txtView);
	        }
	 
	        @Override
	        public void onSwipeLeft() {
	            ForwardImage(img,txtView);
	        }
	    });
		
		btnplay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A muted Play only shows a toast; otherwise the current clip is reloaded and
				// started from the beginning.
				if(!HelperClass.isMute)
				SetAudio(currentVoiceId);
				else
					Toast.makeText(getApplicationContext(), "Sound is Muted.", Toast.LENGTH_SHORT).show();				
			}
		});		
				
		btnforward.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				ForwardImage(img,txtView);
			}
		});
                
		btnbackward.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				BackwardImage(img,txtView);
			}
		});
		
		btnVolumeSlider.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getBaseContext(),ShowVolumeSlider.class));
			}
		});
		
		   btnspeaker.setOnClickListener(new View.OnClickListener()
	        {
	            public void onClick(View v)
	            {
	                // Toggles the shared flag and silences or restores the current player right
	                // away.
	                if(!HelperClass.isMute)
	                {
	                	btnspeaker.setImageResource(R.drawable.mute);
	                	mplayer.setVolume(0.0F, 0.0F);
	                    HelperClass.isMute=true;
	                }
	                else
	                {
	                	btnspeaker.setImageResource(R.drawable.speaker);
	                	mplayer.setVolume(1.0F, 1.0F);
	                    HelperClass.isMute=false;
	                }

	            }
	        });

	}
	
	private void ForwardImage(ImageView img, TextView txtView){
		// Wraps at the end: index 6 goes to 7, and 7 goes back to 0 (crab).
		if(currentThumbId<(mThumbIds.length-1)&&currentStringId<(stringIds.length-1)&&currentVoiceId<(voiceIDS.length-1))
		{
			img.setImageResource(mThumbIds[currentThumbId+1]);
			txtView.setText(stringIds[currentStringId+1]);
			
			SetAudio(currentVoiceId+1);
			
			currentThumbId++;currentStringId++;currentVoiceId++;
		}
		else
		{
			currentThumbId=0;currentStringId=0;currentVoiceId=0;
			
			img.setImageResource(mThumbIds[currentThumbId]);
			txtView.setText(stringIds[currentStringId]);
			
			SetAudio(currentVoiceId);
		}		
	}
	
	private void BackwardImage(ImageView img, TextView txtView){
		// From 0 it wraps to the last animal, 7 (whale); otherwise it steps down by one.
		if(currentThumbId>0&&currentThumbId<mThumbIds.length&&currentStringId>0&&currentStringId<stringIds.length&&currentVoiceId>0&&currentVoiceId<voiceIDS.length)
		{
			img.setImageResource(mThumbIds[currentThumbId-1]);
			txtView.setText(stringIds[currentStringId-1]);
			
			SetAudio(currentVoiceId-1);
			
			currentThumbId--;currentStringId--;currentVoiceId--;
		}
		else
		{
			currentThumbId=mThumbIds.length-1;currentStringId=stringIds.length-1;currentVoiceId=voiceIDS.length-1;
			
			img.setImageResource(mThumbIds[currentThumbId]);
			txtView.setText(stringIds[currentStringId]);
			
			SetAudio(currentVoiceId);
		}

		
	}
	@SuppressWarnings("deprecation")
	public void SetAudio(Integer id) {
		if(mplayer != null){
		mplayer.stop();
		mplayer.release();

		mplayer = MediaPlayer.create(ShowWaterAnimals.this, voiceIDS[id]);
		mplayer.start();
		if(!HelperClass.isMute)
      	  mplayer.setVolume(1.0F, 1.0F);
		else
			mplayer.setVolume(0.0F, 0.0F);
		}
	}
	/**
	 * Starts the existing player again unless muted.
	 */
	public void Replay(int id){		
			if(!HelperClass.isMute)
			mplayer.start();		
	}
	
	@Override
	public void onBackPressed() {
		// The player is released and nulled before finishing, so onDestroy skips it.
		if(mplayer != null){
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
