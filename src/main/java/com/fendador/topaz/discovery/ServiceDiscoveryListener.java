/*
 * Receives discovery events for the DeviceDiscovery that owns it and routes them. Services whose
 * name contains Topaz are resolved before being added, or removed at once when lost. Other names
 * are ignored. A failed start or stop unregisters the listener, and a completed stop clears the
 * owner's pending handler callbacks before posting a DiscoveryStopTask to the main thread.
 */
package com.fendador.topaz.discovery;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import com.fendador.topaz.core.TopazError;

class ServiceDiscoveryListener implements NsdManager.DiscoveryListener {
    final DeviceDiscovery owner;

    ServiceDiscoveryListener(DeviceDiscovery owner) {
      this.owner = owner;
    }

    @Override
    public void onDiscoveryStarted(String serviceType) {
    }

    @Override
    public void onServiceFound(NsdServiceInfo found) {
      if (found.getServiceName().contains("Topaz")) {
        // A fresh ServiceResolveListener is made for each resolve; it carries true, so the
        // resolved service is added.
        owner.nsdManager.resolveService(found, owner.createResolveListener(true));
      }
    }

    @Override
    public void onServiceLost(NsdServiceInfo lost) {
      if (lost.getServiceName().contains("Topaz")) {
        // A lost service can no longer be resolved: its host is removed by the address it was
        // listed with.
        owner.handleResolved(lost, false);
      }
    }

    @Override
    public void onDiscoveryStopped(String serviceType) {
      // Passing null removes every pending callback and message, including the sixty-second
      // timeout.
      owner.handler.removeCallbacksAndMessages(null);
      owner.runOnMainThread(new DiscoveryStopTask(this));
    }

    @Override
    public void onStartDiscoveryFailed(String serviceType, int errorCode) {
      if (owner.callback != null) {
        // Error 8272 is reported at most once, since callback is cleared right after.
        owner.callback.onError(new TopazError(8272, "Start devices discovery failed with error code " + errorCode));
        owner.callback = null;
      }
      try {
        owner.nsdManager.stopServiceDiscovery(this);
      } catch (IllegalArgumentException e) {
        // The listener is no longer registered.
      }
    }

    @Override
    public void onStopDiscoveryFailed(String serviceType, int errorCode) {
      try {
        owner.nsdManager.stopServiceDiscovery(this);
      } catch (IllegalArgumentException e) {
        // The listener is no longer registered.
      }
    }

  }
