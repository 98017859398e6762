/*
 * Hands out the Random kept in its RandomStorage, casting the untyped object that storage returns.
 */
package app.random;

import java.util.Random;

public final class RandomProvider extends RandomSource {

	// holds one Random per thread
	public final RandomStorage randomStorage;

	public RandomProvider() {
		randomStorage = new RandomStorage();
	}

	@Override
	public final Random getRandom() {

		return (Random) randomStorage.get();
	}
}
