// Stand-in for the second-screen service's AIDL callback (woyou.aidlservice.jiuiv5), which cannot
// be had: the one call DualScreenT1miniConn implements.
package woyou.aidlservice.jiuiv5;

import android.os.IInterface;
import android.os.RemoteException;

public interface ILcdCallback extends IInterface {

    void onRunResult(boolean isSuccess) throws RemoteException;
}
