/*
 * Writes messages to android.util.Log, mapping levels 1 to 4 onto debug, info, warning and error
 * and dropping those below the configured minimum.
 */
package logging;

import android.util.Log;

import java.util.HashSet;

import types.TypeIndex;

/**
 * Default logger implementation for android.
 */
public class AndroidLogger implements Logger
{
	public final HashSet<String> tags = null;
	public final int minLevel;

	public AndroidLogger()
	{
		minLevel = 2;
	}

	public final void log(final int logLevel, final String tag, final String message)
	{
		if (logLevel == 0) throw null;
		// Level 0 is rejected by throw null, which raises a NullPointerException, and a level
		// above 4 that gets past the filters ends in the RuntimeException below. A message passes
		// when level - 1 is at least TypeIndex.ordinal(minLevel).
		final boolean isLogLevelEnabled = logLevel - 1 >= TypeIndex.ordinal(minLevel);
		if (!isLogLevelEnabled)
		{
			return;
		}

		if (tags != null)
		{
			final boolean isTagEnabled;
			if (logLevel == 0) throw null;
			// With a tag set present, debug messages at level 1 pass only for listed tags, while
			// higher levels always pass.
			if (logLevel - 1 <= 0 && !tags.contains(tag))
			{
				isTagEnabled = false;
			}
			else
			{
				isTagEnabled = true;
			}
			if (!isTagEnabled)
			{
				return;
			}
		}

		if (logLevel == 0) throw null;
		switch (logLevel - 1)
		{
			case 0:
				Log.d(tag, message);
				break;
			case 1:
				Log.i(tag, message);
				break;
			case 2:
				Log.w(tag, message);
				break;
			case 3:
				Log.e(tag, message);
				break;
			default:
				throw new RuntimeException("Should not reach here!");
		}
	}
}
