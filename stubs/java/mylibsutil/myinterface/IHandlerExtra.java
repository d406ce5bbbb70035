// Stand-in for the maker's utility library (mylibsutil): work with a failure report.
package mylibsutil.myinterface;

public interface IHandlerExtra {
    void doWork();

    void onLoadFailed();
}
