// Stand-in for the Gprinter SDK's print service and the label printer behind it (a device; the SDK is
// served by no registry). The app binds it with the action "com.gprinter.aidl.GpPrintService".
// openPort connects the stand-in printer at any address and broadcasts the connect status; every
// TSC job sent is kept as text (getPrintedLabels) and logged under the tag "GpPrintService".
package com.gprinter.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.gprinter.command.GpCom;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GpPrintService extends Service {
    private static final List<String> printedLabels = new ArrayList<String>();
    private final Map<Integer, String> openPorts = new HashMap<Integer, String>();

    /** The TSC commands of each label received so far, oldest first. */
    public static List<String> getPrintedLabels() {
        synchronized (printedLabels) {
            return new ArrayList<String>(printedLabels);
        }
    }

    private void broadcastStatus(int status) {
        sendBroadcast(new Intent("action.connect.status").putExtra("connect.status", status));
    }

    private final GpService.Stub binder = new GpService.Stub() {
        @Override
        public int openPort(int printerId, int portType, String address, int port) {
            synchronized (openPorts) {
                openPorts.put(printerId, address);
            }
            broadcastStatus(3);
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }

        @Override
        public void closePort(int printerId) {
            synchronized (openPorts) {
                openPorts.remove(printerId);
            }
            broadcastStatus(0);
        }

        @Override
        public int queryPrinterStatus(int printerId, int timeoutMs) {
            synchronized (openPorts) {
                return openPorts.containsKey(printerId) ? 0 : 1;
            }
        }

        @Override
        public int getPrinterCommandType(int printerId) {
            return 1;
        }

        @Override
        public int sendTscCommand(int printerId, String base64Command) {
            if (queryPrinterStatus(printerId, 0) != 0)
                return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
            String label = new String(Base64.decode(base64Command, Base64.DEFAULT), Charset.forName("GB18030"));
            synchronized (printedLabels) {
                printedLabels.add(label);
            }
            Log.i("GpPrintService", label);
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
