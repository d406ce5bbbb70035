// Stand-in for the maker's utility library (mylibsutil): hands out the task of UtilLib.doBackGround.
package mylibsutil.myinterface;

public interface IGetAsyncTaskLoader {
    void OnAsyncCallBackReady(AsyncTaskLoader asyncTaskLoader);
}
