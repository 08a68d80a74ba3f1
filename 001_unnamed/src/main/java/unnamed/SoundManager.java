/*
 * Keeps one static Player for looping background music and starts or stops it to match
 * GameConfig.soundEnabled. loadMusic must succeed before updateMusic, playMusic or stopMusic are
 * called, because they use the player directly.
 */
package unnamed;

import com.ixsara.core.GameConfig;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class SoundManager {
	private static Player player;
	private String[] mimeTypes = {
			"audio/midi",
			"audio/x-wav"
	};

	public static Player getPlayer() {
		return player;
	}

	// music
	public final void loadMusic(final String url, final int type) {
		// Any previous player is stopped and closed before the new one replaces it.
		if (player != null) {
			try {
				player.stop();
			} catch (Exception e) {
				System.out.println("sound stop error");
			}
			player.close();
			player = null;
		}
		InputStream audio = null;
		try {
			// Every resource is opened as the first MIME type and set to loop without end; the
			// stream is closed once the player is prefetched.
			player = Manager.createPlayer(audio = getClass().getResourceAsStream(url),
					mimeTypes[0]);
			player.realize();
			player.setLoopCount(-1);
			player.prefetch();
			audio.close();
		} catch (Exception e) {
			System.out.println("this sound error");

			e.printStackTrace();
			if (audio != null) {
				try {
					audio.close();
				} catch (Exception ex) {
				}
			}
		}
	}

	public final void updateMusic() {
		// Starts playback when sound is on and not playing, and stops it when sound is off and
		// playing; otherwise it does nothing.
		if (!GameConfig.soundEnabled || player.getState() != Player.STARTED) {
			if (GameConfig.soundEnabled && player.getState() != Player.STARTED) {
				playMusic();
			} else if (!GameConfig.soundEnabled && player.getState() == Player.STARTED) {
				stopMusic();
			}
		}
	}

	public static void playMusic() {
		if (GameConfig.soundEnabled) {
			try {
				System.out.println("music start");

				player.start();
			} catch (Exception e) {
				System.out.println("sound_play error");

				e.printStackTrace();
			}
		}
	}

	public static void stopMusic() {
		try {
			player.stop();
		} catch (Exception e) {
			System.out.println("soun_play error");

			e.printStackTrace();
		}
	}
}
