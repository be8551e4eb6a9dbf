/*
 * Shows a vegetables picture book that loops: each step puts an image, its caption and its spoken
 * name on screen together, and the child moves with the forward and backward buttons or by swiping
 * the image. Three index fields move together over three parallel arrays. Every move goes through
 * SetAudio, which swaps the single MediaPlayer for a new one loaded with the clip. A static mute
 * flag in HelperClass, shared with other screens, sets the speaker icon and each player's volume.
 * The player is released when the user presses back and when the screen is destroyed.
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

public class ShowVegetables extends Activity {	
	MediaPlayer mplayer;
	/**
	 * These index into mThumbIds, stringIds and voiceIDS, and every assignment changes all three
	 * together, so they always name the same vegetable, from 0 to 21.
	 */
	int currentThumbId=0;
	int currentStringId=0;
	int currentVoiceId=0;
	/**
	 * The arrays are parallel: entry i of the clip, image and caption arrays is the same
	 * vegetable. An addition must go into all three at the same position so the lengths stay
	 * equal, at 22 each.
	 */
	Integer[] voiceIDS = { R.raw.bittergourd, R.raw.bottlegourd, R.raw.brinjal, R.raw.broccoli, R.raw.cabbage, R.raw.capsicum,R.raw.carrot,R.raw.cauliflower,R.raw.celery,R.raw.chili,R.raw.corn,R.raw.cucumber,R.raw.garlic,R.raw.ginger,R.raw.lettuce,R.raw.mushroom,R.raw.okra,R.raw.onion,R.raw.potato,R.raw.pumpkin,R.raw.radish,R.raw.tomato}; 
	final Integer[] mThumbIds = { R.drawable.bittergourds, R.drawable.bottlegourd, R.drawable.brinjaloreggplant, R.drawable.broccoli, R.drawable.cabbage, R.drawable.capcicum,R.drawable.carrot,R.drawable.cauliflower,R.drawable.celery,R.drawable.chilli,R.drawable.corn,R.drawable.cucumber,R.drawable.garlic,R.drawable.ginger,R.drawable.lettuce,R.drawable.mushroom,R.drawable.okra,R.drawable.onion,R.drawable.potato,R.drawable.pumpkin,R.drawable.radish,R.drawable.tomato};
	final String[] stringIds = {"BITTER GOURD/BITTER MELON","BOTTLE GOURD","BRINJAL / EGG PLANT", 
			"BROCCOLI", "CABBAGE", "CAPSICUM","CARROT","CAULIFLOWER","CELERY","CHILI","CORN","CUCUMBER","GARLIC","GINGER","LETTUCE","MUSHROOM","OKRA","ONION","POTATO","PUMPKIN","RADISH","TOMATO"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showvegetables);
		
		 // Admob Integration
		  AdView mAdView = findViewById(R.id.adView);
		  AdRequest adRequest = new AdRequest.Builder().build();
		  mAdView.loadAd(adRequest);
		  // Raises the banner above its sibling views so the picture is not drawn over it.
		  mAdView.bringToFront();
		  //Ad Integration ends

		mplayer = MediaPlayer.create(ShowVegetables.this, R.raw.bittergourd);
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
		
		// The mute state is the static HelperClass.isMute, so a choice made on another screen
		// carries over here; the icon and the first player's volume follow it.
		if(HelperClass.isMute){
	    	btnspeaker.setImageResource(R.drawable.mute);
			mplayer.setVolume(0.0F, 0.0F);
	    }else{
	    	btnspeaker.setImageResource(R.drawable.speaker);
	    	mplayer.setVolume(1.0F, 1.0F);
	    }
		
		// handling swipe gestures on image 'img'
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
		// handling play button, it plays the audio
		btnplay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// When muted, Play only shows a toast; otherwise SetAudio reloads and restarts the
				// current clip, which also works after the clip has finished.
				if(!HelperClass.isMute)
				SetAudio(currentVoiceId);
				else
					Toast.makeText(getApplicationContext(), "Sound is Muted.", Toast.LENGTH_SHORT).show();				
			}
		});		
		 // button for forward
		btnforward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ForwardImage(img,txtView);
			}
		});
        // button for backward
		btnbackward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BackwardImage(img,txtView);
			}
		});
		//button to launch volume slider
		btnVolumeSlider.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getBaseContext(),ShowVolumeSlider.class));
			}
		});
		// button to mute or unmute the audio
		   btnspeaker.setOnClickListener(new View.OnClickListener()
	        {
	            public void onClick(View v)
	            {
	                // Flips the shared flag and applies it to the playing clip at once; later
	                // players read the flag in SetAudio.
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
	//method to display forward image and audio
	private void ForwardImage(ImageView img, TextView txtView){
		// Advances only if no index sits at its array's last slot, and otherwise wraps. With 22
		// vegetables, index 20 goes to 21, and index 21 goes back to 0 (bitter gourd).
		if(currentThumbId<(mThumbIds.length-1)&&currentStringId<(stringIds.length-1)&&currentVoiceId<(voiceIDS.length-1))
		{
			img.setImageResource(mThumbIds[currentThumbId+1]);
			txtView.setText(stringIds[currentStringId+1]);
			
			// The new index is passed in explicitly because the fields are only increased on the
			// next line.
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
	//method to display backward image and audio
	private void BackwardImage(ImageView img, TextView txtView){
		// Steps back when every index is above 0 and inside its array. Index 0, or any value out
		// of range, falls to the else branch, which jumps to the last item, 21 (tomato).
		if(currentThumbId>0&&currentThumbId<mThumbIds.length&&currentStringId>0&&currentStringId<stringIds.length&&currentVoiceId>0&&currentVoiceId<voiceIDS.length)
		{
			img.setImageResource(mThumbIds[currentThumbId-1]);
			txtView.setText(stringIds[currentStringId-1]);
			
			SetAudio(currentVoiceId-1);
			
			currentThumbId--;currentStringId--;currentVoiceId--;
		}
		else
		{
			// Each index is taken from its own array's length, and these agree only while the
			// arrays stay the same size.
			currentThumbId=mThumbIds.length-1;currentStringId=stringIds.length-1;currentVoiceId=voiceIDS.length-1;
			
			img.setImageResource(mThumbIds[currentThumbId]);
			txtView.setText(stringIds[currentStringId]);
			
			SetAudio(currentVoiceId);
		}			
	}
	//method to set the audio for playing
	@SuppressWarnings("deprecation")
	public void SetAudio(Integer id) {
		if (mplayer != null) {
			mplayer.stop();
			mplayer.release();
			mplayer = MediaPlayer.create(ShowVegetables.this, voiceIDS[id]);
			mplayer.start();
			// A new player gets the shared mute setting here, so a muted clip still plays, but
			// silently.
			if(!HelperClass.isMute)
	    	  mplayer.setVolume(1.0F, 1.0F);
			else
				mplayer.setVolume(0.0F, 0.0F);
		}
	}
	/**
	 * Starts the current player again unless muted, without loading a new clip.
	 */
	public void Replay(int id){
		if(!HelperClass.isMute)
			mplayer.start();
	}
	
	@Override
	public void onBackPressed() {
		// will stop the audio being played
		if (mplayer != null) {
			mplayer.stop();
			mplayer.release();
			// Nulling the field after release stops onDestroy and SetAudio from touching the
			// released player.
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
