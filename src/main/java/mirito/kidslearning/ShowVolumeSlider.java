/*
 * Lets the user set the media stream's volume with a slider. onCreate sizes the slider to the
 * stream's maximum and starts it at the current volume, and from then on every progress change is
 * written straight back to the stream.
 */
package mirito.kidslearning;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

/**
 * Screen with one slider over the media (music) stream's volume range; moving it sets that volume.
 */
public class ShowVolumeSlider extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showvolumeslider);

		final AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		SeekBar slider = findViewById(R.id.volumeSlider);
		slider.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		slider.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));

		// The listener is attached after the first setProgress, so the starting value is not
		// written back. Later setProgress calls made in code fire it just like drags do, because
		// fromUser is never checked.
		slider.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Flag 0 changes the volume without asking the system to show its own volume
				// panel.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
	}
}
