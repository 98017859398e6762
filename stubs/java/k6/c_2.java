package k6;

/**
 * Stand-in for Firebase Realtime Database's DatabaseError (shrunk name k6.c_2), also reachable as
 * sync.ApiError. The app reads nothing from it: its arrival (onCancelled) is the whole message.
 */
public class c_2 implements sync.ApiError {
}
