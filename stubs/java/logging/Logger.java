package logging;

/**
 * A stand-in for the logger interface of Firebase Realtime Database's logging package (not served):
 * the type AndroidLogger implements and TaggedLogger holds. Nothing calls a member through it.
 */
public interface Logger {
}
