/*
 * Finishes one resolve for DeviceDiscovery, passing the service on with the add-or-remove flag it
 * was created with.
 */
package com.fendador.topaz.discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

class ServiceResolveListener implements NsdManager.ResolveListener {
    final DeviceDiscovery owner;
    final boolean adding;

    ServiceResolveListener(DeviceDiscovery owner, boolean adding) {
      this.owner = owner;
      this.adding = adding;
    }

    // Error code 3 (already active): retry the resolve
    @Override
    public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
      if (errorCode == 3) {
        // The retry keeps the same flag and repeats for as long as code 3 comes back. Any other
        // error code drops the service without notice.
        owner.nsdManager.resolveService(serviceInfo, owner.createResolveListener(adding));
      }
    }

    @Override
    public void onServiceResolved(NsdServiceInfo serviceInfo) {
      owner.handleResolved(serviceInfo, adding);
    }

  }
