package sync;

/** Stand-in for Firebase Realtime Database's DataSnapshot under its second name; k6.b_2 is it. */
public interface ApiResponse {
    <T> T getValue(Class<T> cls);
}
