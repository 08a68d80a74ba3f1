package com.ixsara.fmywater;

import com.ixsara.core.SystemMidlet;

public class FmywaterMIDlet extends SystemMidlet
{
	public FmywaterMIDlet()
	{
		showScreen(GameController.getInstance(this));
	}

	public void startApp()
	{
		try
		{

			// Music resumes only when sound is enabled and loading has created the sound manager;
			// before load step 1 the sound manager is still null.
			if (!com.ixsara.core.GameConfig.soundEnabled ||
					com.ixsara.fmywater.GameController.soundManager == null
			)
			{
				return;
			}
			// Skips restarting a player that is already playing, so resuming does not restart the
			// track.
			if (unnamed.SoundManager.getPlayer().getState() == javax.microedition.media.Player.STARTED)
			{
				return;
			}
			unnamed.SoundManager.playMusic();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	public void pauseApp()
	{
		try
		{
			// With sound disabled no music was started, so there is nothing to stop.
			if (!com.ixsara.core.GameConfig.soundEnabled)
			{
				return;
			}
			unnamed.SoundManager.stopMusic();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
