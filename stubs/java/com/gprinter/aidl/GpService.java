// Stand-in for the Gprinter SDK's AIDL interface of its print service (no registry serves the SDK).
// Only the members that the app calls; the service behind it is GpPrintService.
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GpService extends IInterface {
    int openPort(int printerId, int portType, String address, int port) throws RemoteException;

    void closePort(int printerId) throws RemoteException;

    /** 0 when the printer is ready. */
    int queryPrinterStatus(int printerId, int timeoutMs) throws RemoteException;

    /** 1 for a printer that takes TSC commands. */
    int getPrinterCommandType(int printerId) throws RemoteException;

    /** The command bytes Base64-encoded; returns a GpCom.ERROR_CODE ordinal. */
    int sendTscCommand(int printerId, String base64Command) throws RemoteException;

    abstract class Stub extends Binder implements GpService {
        private static final String DESCRIPTOR = "com.gprinter.aidl.GpService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GpService asInterface(IBinder obj) {
            return obj == null ? null : (GpService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
