/*
 * Shows a looping picture book of school items, where each entry has a picture, a caption and a
 * spoken clip. Three parallel arrays hold these by index, and three counters that every method
 * moves together pick the current entry. Arrow buttons and swipes on the picture call ForwardImage
 * or BackwardImage, which wrap at the ends and pass the new index to SetAudio to swap the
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

public class ShowSchoolAcc extends Activity{	
	
	/**
	 * Current player. It is set to null once released on back or destroy, and SetAudio does
	 * nothing while it is null.
	 */
	MediaPlayer mplayer;
	/**
	 * These three counters are always set to the same value. Changing one without the others would
	 * put the picture, caption and sound out of step.
	 */
	int currentThumbId=0;
	int currentStringId=0;
	int currentVoiceId=0;
	
	/**
	 * Index i in voiceIDS, mThumbIds and stringIds must describe the same item, and all three need
	 * the same length (13 here) for the wrap checks to agree.
	 */
	Integer[] voiceIDS = {
			R.raw.blackboard,
			R.raw.books,
			R.raw.pencilbox,
			R.raw.chalks,
			R.raw.colorpencils,
			R.raw.duster,
			R.raw.eraser,
			R.raw.pen,
			R.raw.pencil,
			R.raw.schoolbag,
			R.raw.sharpener,
			R.raw.tiffinbox,
			R.raw.waterbottle
	};
	
	Integer[] mThumbIds = { 
			R.drawable.blackboard,
			R.drawable.books,
			R.drawable.box,
			R.drawable.chalk,
			R.drawable.colorpencils,
			R.drawable.duster,
			R.drawable.eraser,
			R.drawable.pen,
			R.drawable.pencil,
			R.drawable.schoolbag,
			R.drawable.sharpener,
			R.drawable.lunchbox,
			R.drawable.waterbottle
	};

	 
	String[] stringIds = {
			"BLACK BOARD",
			"BOOKS",
			"PENCIL BOX",
			"CHALKS",
			"COLOR PENCILS",
			"DUSTER",
			"ERASER",
			"PEN",
			"PENCIL",
			"SCHOOLBAG",
			"SHARPENER",
			"TIFFIN BOX",
			"WATER BOTTLE"
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups find no
		// views.
		setContentView(R.layout.activity_showschoolaccessories);	
		
		AdView mAdView= findViewById(R.id.adView);
		AdRequest adRequest=new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		// Raises the banner above any sibling views that overlap it in the layout.
		mAdView.bringToFront();
		
		// The first item's clip starts as soon as the screen opens, matching index 0 shown below.
		mplayer = MediaPlayer.create(this,R.raw.blackboard);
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
				
		// Applies the saved mute flag to both the icon and the new player, so the screen opens in
		// whatever state earlier screens left.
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
				
		    // Swiping right goes back and swiping left goes forward, the same as the arrow
		    // buttons.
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
					// Replays through SetAudio, which builds a fresh player, so the clip starts
					// from the beginning. When muted, only a toast appears.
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
						// Flips the shared flag and the current player's volume together. Players
						// created later take their volume from SetAudio, which reads the flag.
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
		// Advances only while every counter is below its last index. At the last entry it wraps,
		// so with 13 items index 12 goes to 0.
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
		// Steps back while every counter is between 1 and length-1. From index 0 it wraps to the
		// last entry, which is index 12 of 13.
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
	 * Stops and releases the old player before creating one for voiceIDS[id], so only one clip
	 * plays at a time. id must be a valid index into voiceIDS.
	 */
	public void SetAudio(Integer id)
	{
		if(mplayer != null)
		{
			mplayer.stop();
			mplayer.release();
			mplayer = MediaPlayer.create(ShowSchoolAcc.this,voiceIDS[id]);
			mplayer.start();
			if(!HelperClass.isMute)
				mplayer.setVolume(1,1);
			else
				mplayer.setVolume(0, 0);
		}
	}
	
	/**
	 * Starts the current player again only when sound is not muted, without changing which clip is
	 * loaded.
	 */
	public void Replay(int id)
	{
			if(!HelperClass.isMute)
				mplayer.start();
	}
	
	@Override
	public void onBackPressed()
	{
		// Releasing and nulling the player here makes any later SetAudio call skip its work.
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
