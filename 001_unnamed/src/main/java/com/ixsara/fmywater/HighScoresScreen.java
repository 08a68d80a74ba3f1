package com.ixsara.fmywater;

import com.ixsara.core.SystemMidlet;

import java.util.Vector;

public final class HighScoresScreen extends unnamed.RecordsScreen
{

	public HighScoresScreen(SystemMidlet midlet, unnamed.RecordManager rs)
	{
		super(midlet, rs);
	}

	public final void loadRecords()
	{
		try
		{

			if (recordStore != null)
			{
				Vector defaultRecords = new Vector();
				for ( int i = 0; i < 10; i++ )
				{
					defaultRecords.addElement("0");
				}
				// Missing slots are filled from the ten "0" defaults, as in saveScore, so a fresh
				// store still lists ten rows.
				Vector v = recordStore.loadRecords(defaultRecords, 10);
				lines = new String[v.size()];
				for ( int i = 0; i < v.size(); i++ )
				{
					// Each line is the rank counted from 1 plus the stored value, e.g. "Rekord 1
					// :246".
					lines[i] = "Rekord " + (i + 1) + " " + "    :" + v.elementAt(i);
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
