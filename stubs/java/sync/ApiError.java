package sync;

/** Stand-in for Firebase Realtime Database's DatabaseError under its second name; k6.c_2 is it. */
public interface ApiError {
}
