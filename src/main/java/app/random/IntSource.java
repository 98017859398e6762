package app.random;

import java.io.Serializable;

import sources.SourceFactory;

public abstract class IntSource {

	public static final DefaultIntSource DEFAULT = new DefaultIntSource();
	public static final IntSource INSTANCE = SourceFactory.INSTANCE.createIntSource();

	// delegates every call to the instance supplied by the factory
	public static final class DefaultIntSource extends IntSource implements Serializable {
		@Override
		public final int getValue() {
			// INSTANCE is read on each call, so DEFAULT works although it is created before
			// INSTANCE is assigned.
			return INSTANCE.getValue();
		}
	}

	public abstract int getValue();
}
