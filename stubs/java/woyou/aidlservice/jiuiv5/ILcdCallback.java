// Stand-in for the second-screen service's AIDL callback (woyou.aidlservice.jiuiv5), which cannot
// be had: the one call DualScreenT1miniConn implements, and the Binder base that it extends.
package woyou.aidlservice.jiuiv5;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ILcdCallback extends IInterface {

    void onRunResult(boolean isSuccess) throws RemoteException;

    abstract class Stub extends Binder implements ILcdCallback {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
