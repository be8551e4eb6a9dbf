/*
 * Shows a looping picture book of shapes, where each entry has a picture, a name and a spoken
 * clip. Three parallel arrays hold these by index, and three counters that every method moves
 * together pick the current entry. Arrow buttons and swipes on the picture call ForwardImage or
 * BackwardImage, which wrap at the ends and pass the new index to SetAudio to replace the
 * MediaPlayer. The mute state is kept in HelperClass.isMute, which this screen both reads and
 * writes.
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

public class ShowShapes extends Activity{	
	
	/**
	 * Current player. It is null after release on back or destroy, and SetAudio does nothing in
	 * that state.
	 */
	MediaPlayer mplayer;
	/**
	 * The three counters always hold the same value. Moving only one would show a shape with the
	 * wrong name or sound.
	 */
	int currentThumbId=0;
	int currentStringId=0;
	int currentVoiceId=0;
	
	/**
	 * Position i in voiceIDS, mThumbIds and stringIds must be the same shape, and all three need
	 * eleven elements for the wrap checks to agree.
	 */
	Integer[] voiceIDS = 
		{
			R.raw.circle,
			R.raw.cross,
			R.raw.diamond,
			R.raw.heart,
			R.raw.hexagon,
			R.raw.moon,
			R.raw.pentagon,
			R.raw.rectangle,
			R.raw.star,
			R.raw.sunshape,
			R.raw.triangle
		};
	
	Integer[] mThumbIds = { 
			R.drawable.circle,
			R.drawable.cross,
			R.drawable.diamond,
			R.drawable.heart,
			R.drawable.hexagon,
			R.drawable.moon,
			R.drawable.pentagon,
			R.drawable.rectangle,
			R.drawable.star,
			R.drawable.sunshape,
			R.drawable.triangle
	};

	 
	String[] stringIds = {
			"CIRCLE",
			"CROSS",
			"DIAMOND",
			"HEART",
			"HEXAGON",
			"MOON",
			"PENTAGON",
			"RECTANGLE",
			"STAR",
			"SUN",
			"TRIANGLE"
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first so that the findViewById calls below find their views.
		setContentView(R.layout.activity_showshapes);	
		
		AdView mAdView= findViewById(R.id.adView);
		AdRequest adRequest=new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Raises the banner above any sibling views that overlap it.
		mAdView.bringToFront();
		
		// The circle clip plays on open, matching index 0 shown below.
		mplayer = MediaPlayer.create(this,R.raw.circle);
		mplayer.start();
		final TextView txtView=findViewById(R.id.textName);
		txtView.setText(stringIds[0]);
		final ImageView img=findViewById(R.id.imageView1);
		final ImageButton forward=findViewById(R.id.btnforward);
		final ImageButton backward=findViewById(R.id.btnbackward);
		final ImageButton speaker=findViewById(R.id.btnspeaker);
		final ImageButton play=findViewById(R.id.btnplay);
		final ImageButton slider=findViewById(R.id.btnvolumeslider);
		img.setImageResource(mThumbIds[0]);
				
		// Applies the saved mute flag to the icon and the new player, so the screen opens in the
		// state earlier screens left.
		if(HelperClass.isMute)
	  	{
	  		speaker.setImageResource(R.drawable.mute);
	  		mplayer.setVolume(0, 0);
	  	}
	  	else
	  	{
	  		speaker.setImageResource(R.drawable.speaker);
	  			mplayer.setVolume(1, 1);
	  	}	
				
		    // Swiping right goes back and swiping left goes forward, like the arrow buttons.
		    img.setOnTouchListener(new OnSwipeTouchListener(getBaseContext()){               
                public void onSwipeRight() {
                	BackwardImage(img,txtView);
                }
                public void onSwipeLeft() {
                	ForwardImage(img,txtView);
                }
            }); 
					
			play.setOnClickListener(new View.OnClickListener()
			{   
				@Override
				public void onClick(View v) 
				{
					// SetAudio builds a fresh player, so play restarts the clip from the
					// beginning. When muted, it only shows a toast.
					if(!HelperClass.isMute)
					{
						SetAudio(currentVoiceId);
					}			
					else
					{
						Toast.makeText(getApplicationContext(), "Sound is Muted.", Toast.LENGTH_SHORT).show();
					}	
				}
			});
			
									
	        forward.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						ForwardImage(img,txtView);					
					}
				});
				
				backward.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						BackwardImage(img,txtView);	
					}
				});
				
				slider.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						startActivity(new Intent(getBaseContext(),ShowVolumeSlider.class));		
					}
				});
								
				speaker.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						// Flips the shared flag and the current player's volume together. New
						// players read the flag in SetAudio.
						if(!HelperClass.isMute)
						{
							speaker.setImageResource(R.drawable.mute);
							mplayer.setVolume(0, 0);
							HelperClass.isMute = true;
						}			
						else
						{
							speaker.setImageResource(R.drawable.speaker);
							mplayer.setVolume(1, 1);
							HelperClass.isMute = false;
						}						
					}
				});				
			
	}
	
	private void ForwardImage(ImageView img, TextView txtView)
	{
		// Moves ahead while every counter is below its last index. With eleven shapes, index 10
		// wraps to 0.
		if(currentThumbId < mThumbIds.length-1  && currentStringId < stringIds.length -1 && currentVoiceId  < voiceIDS.length -1)
		{				
			img.setImageResource(mThumbIds[currentThumbId+1]);
			txtView.setText(stringIds[currentStringId+1]);
			SetAudio(currentVoiceId+1);
			currentThumbId++;
			currentStringId++;
			currentVoiceId++;					
		}
		else
		{
			currentThumbId=0;			
			currentStringId=0;
			currentVoiceId=0;
			img.setImageResource(mThumbIds[currentThumbId]);
			txtView.setText(stringIds[currentStringId]);
			SetAudio(currentVoiceId);
		}
	}

	private void BackwardImage(ImageView img, TextView txtView)
	{
		// Moves back while every counter is between 1 and length-1. From index 0 it wraps to index
		// 10.
		if(currentThumbId > 0 && currentThumbId < mThumbIds.length  && currentStringId > 0 && currentStringId < stringIds.length && currentVoiceId > 0 && currentVoiceId < voiceIDS.length)
		{				
			img.setImageResource(mThumbIds[currentThumbId-1]);
			txtView.setText(stringIds[currentStringId-1]);
			SetAudio(currentVoiceId-1);
			currentThumbId--;
			currentStringId--;
			currentVoiceId--;			
		}
		else
		{
			currentThumbId=mThumbIds.length-1;			
			currentStringId=stringIds.length-1;
			currentVoiceId=voiceIDS.length-1;			
			img.setImageResource(mThumbIds[currentThumbId]);
			txtView.setText(stringIds[currentStringId]);
			SetAudio(currentVoiceId);
		}
	}
	
	/**
	 * Stops and frees the old player before creating one for voiceIDS[id], so only one clip plays.
	 * id must be a valid index into voiceIDS.
	 */
	public void SetAudio(Integer id)
	{
		if(mplayer != null)
		{
			mplayer.stop();
			mplayer.release();
			mplayer = MediaPlayer.create(ShowShapes.this,voiceIDS[id]);
			mplayer.start();
			if(!HelperClass.isMute)
				mplayer.setVolume(1,1);
			else
				mplayer.setVolume(0, 0);
		}
	}
	
	/**
	 * Starts the current player again only when not muted, keeping the same clip.
	 */
	public void Replay(int id)
	{
			if(!HelperClass.isMute)
				mplayer.start();
	}
	
	@Override
	public void onBackPressed()
	{
		// Freeing and nulling the player makes later SetAudio calls return without effect.
		if(mplayer != null)
		{
			mplayer.stop();
			mplayer.release();
			mplayer = null;
		}
		finish();
	}

	@Override
	protected void onDestroy()
	{
		// Rotation or the system can close the screen without back, so the player is freed here too.
		if(mplayer != null)
		{
			mplayer.stop();
			mplayer.release();
			mplayer = null;
		}
		super.onDestroy();
	}
}
