// Stand-in for the maker's utility library (mylibsutil): work run by UtilLib.doBackGround.
package mylibsutil.myinterface;

public interface IDoBackGround {
    /** Runs on a background thread. */
    void onDoBackGround(boolean isCancelled);

    /** Runs on the main thread afterwards, unless the task was cancelled. */
    void onCompleted();
}
