package tasks;

/** Stand-in for Play services' OnCompleteListener, under the name the app calls. */
public interface CompleteListener {
    void onComplete(Task task);
}
