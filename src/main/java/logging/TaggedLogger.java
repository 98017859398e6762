/*
 * Wraps a Logger with a fixed tag and an optional prefix. debug, info and error format the text,
 * append a stack trace where one is given, and forward the result to AndroidLogger.log at levels
 * 1, 3 and 4. The held logger must be an AndroidLogger, since every path casts to it.
 */
package logging;

import java.io.PrintWriter;
import java.io.StringWriter;

import types.TypeIndex;

public final class TaggedLogger
{
	public final Logger logger;
	public final String tag;
	public final String prefix;

	/** Performs simple formatting of the input String by prepending a prefix string */
	public final String format(String str, Object... params)
	{
		// String.format runs only when params are given, so a message without params keeps any %
		// as typed. Example: prefix "Sync" with "Got %d" and 5 gives "Sync - Got 5".
		str = params.length > 0 ? String.format(str, params) : str;
		return prefix != null ? prefix + " - " + str : str;
	}

	public TaggedLogger(final Logger logger, final String tag, final String prefix)
	{
		this.logger = logger;
		this.tag = tag;
		this.prefix = prefix;
	}

	public final boolean isLoggable()
	{
		// Only debug checks this before formatting; info and error rely on AndroidLogger's own
		// level filter.
		return TypeIndex.ordinal(((AndroidLogger)logger).minLevel) <= 0;
	}

	public final void debug(final String fmt, Exception e, final Object... params)
	{
		if (isLoggable())
		{
			String logMessage = format(fmt, params);
			if (e != null)
			{
				// The trace is printed into a string and appended after the message on a new line.
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				logMessage += "\n" + sw.toString();
			}
			long time = System.currentTimeMillis();

			((AndroidLogger)logger).log(1, tag, logMessage);
		}
	}

	public final void info(final String fmt)
	{
		String logMessage = format(fmt);
		long time = System.currentTimeMillis();

		((AndroidLogger)logger).log(3, tag, logMessage);
	}

	public final void error(final String fmt, final Throwable throwable)
	{
		String logMessage = format(fmt);
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		throwable.printStackTrace(pw);
		logMessage += "\n" + sw.toString();
		long time = System.currentTimeMillis();

		((AndroidLogger)logger).log(4, tag, logMessage);
	}
}
