/*
 * Carries framed byte messages over a TCP connection to a device. connect opens the socket,
 * retrying once with an address from HostNameResolver when the name is unknown. send and receive
 * then exchange frames made of a two-byte marker, a four-byte length, the payload and a closing
 * two-byte marker. Each send or receive sets the read timeout first. Any I/O failure while
 * connecting, sending or receiving closes the socket through disconnect and raises a
 * TopazException, so callers must connect again before the next exchange.
 */
package com.fendador.topaz.transport;

import com.fendador.topaz.core.TopazException;
import com.fendador.topaz.core.util.PacketUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class TopazSocket {
  /**
   * Written before and after every outgoing frame.
   */
  private static final byte[] SYNC_MARKER = new byte[]{0x5a, (byte) 0xa5};
  private String host;
  private Socket socket;
  private DataOutputStream output;
  private DataInputStream input;

  /**
   * Reads and discards the two bytes that bracket each incoming frame; their values are not
   * checked.
   */
  private void readAck() throws IOException {
    byte[] buffer = new byte[2];
    input.readFully(buffer);
  }

  // The length field counts its own four bytes
  private int readFrameLength() throws IOException {
    byte[] frameLengthBytes = new byte[4];
    input.readFully(frameLengthBytes);
    // Example: a length field of 14 leaves 10 payload bytes. A field below 4 gives a negative
    // count, which readBytes rejects.
    return PacketUtils.bytesToInt(frameLengthBytes) - 4;
  }

  private void writeSyncMarker() throws IOException {
    output.write(SYNC_MARKER);
  }

  public void connect(String ipAddress, int timeoutMs) throws TopazException {
    connectWithFallback(ipAddress, timeoutMs, true);
    // host records the address given by the caller, not one found by the fallback, and it is set
    // only once connecting has succeeded.
    this.host = ipAddress;
  }

  public String getHost() {
    return this.host;
  }

  public boolean isConnected() {
    return socket != null && socket.isConnected();
  }

  private void writeRaw(byte[] data) throws IOException {
    output.write(data);
  }

  private void writeFrame(byte[] data) throws IOException {
    output.write(allocateFrame(data));
  }

  private void connectWithFallback(String ipAddress, int timeoutMs, boolean allowMulticastFallback) throws TopazException {
    if (socket != null) {
      // Reconnecting first drops any previous socket and its streams.
      disconnect();
    }

    try {
      socket = new Socket();
      setTimeout(timeoutMs);
      // The device port is 2000 unless the system property topaz.port names another. The timeout
      // bounds both connecting and later reads.
      socket.connect(new InetSocketAddress(ipAddress, Integer.getInteger("topaz.port", 2000)), timeoutMs);
      output = new DataOutputStream(socket.getOutputStream());
      input = new DataInputStream(socket.getInputStream());
    } catch (UnknownHostException unE) {
      if (allowMulticastFallback) {
        String foundIp = HostNameResolver.resolve(ipAddress);
        if (foundIp != null && !foundIp.isEmpty()) {
          // The retry passes false, so the fallback is tried at most once per connect.
          connectWithFallback(foundIp, timeoutMs, false);
          return;
        }
      }
      disconnect();
      throw new TopazException(8192, "Host not found: " + unE.getMessage(), unE);
    } catch (IOException e) {
      disconnect();
      throw new TopazException(8192, e.getMessage(), e);
    }
  }

  private byte[] readBytes(int length) throws IOException {
    if (length < 0) {
      throw new IOException("Invalid frame length: " + length);
    }
    // Reads in chunks of at most 8192 bytes, because read may return fewer bytes than asked. A
    // 20000-byte payload takes at least three reads: 8192, 8192 and 3616. An end of stream before
    // all bytes arrive raises EOFException.
    ByteArrayOutputStream data = new ByteArrayOutputStream(Math.min(length, 8192));
    byte[] chunk = new byte[8192];
    int remaining = length;
    while (remaining > 0) {
      int read = input.read(chunk, 0, Math.min(chunk.length, remaining));
      if (read < 0) {
        throw new EOFException();
      }
      data.write(chunk, 0, read);
      remaining -= read;
    }
    return data.toByteArray();
  }

  private void setTimeout(int timeoutMs) throws SocketException {
    socket.setSoTimeout(timeoutMs);
  }

  public void disconnect() {
    try {
      if (socket != null) {
        socket.close();
      }
    } catch (IOException ignored) {
    } finally {
      // host is cleared too, so getHost returns null after any disconnect, including one caused by
      // a failed send or receive.
      host = null;
      socket = null;
      output = null;
      input = null;
    }
  }

  public void send(byte[] data, int timeoutMs) throws TopazException {
    if (!isConnected()) {
      // The same code 8193 is used here and for a failed write.
      throw new TopazException(8193);
    }
    try {
      setTimeout(timeoutMs);
      writeSyncMarker();
      // The length field is the payload length plus four, matching readFrameLength. A 10-byte
      // payload goes out as marker, 14, ten bytes, marker.
      writeFrame(data);
      writeRaw(data);
      writeSyncMarker();
    } catch (IOException e) {
      disconnect();
      throw new TopazException(8193, "Device disconnected: " + e.getMessage(), e);
    }
  }

  private byte[] allocateFrame(byte[] data) {
    return PacketUtils.intToBytes(data.length + 4);
  }

  public byte[] receive(int timeoutMs) throws TopazException {
    if (!isConnected()) {
      throw new TopazException(8193);
    }
    try {
      setTimeout(timeoutMs);
      readAck();
      int frameLength = readFrameLength();
      byte[] result = readBytes(frameLength);
      readAck();
      return result;
    } catch (IOException e) {
      // As with send, a failed or timed-out read closes the socket, since the stream may be left
      // partway through a frame.
      disconnect();
      throw new TopazException(8196, e.getMessage(), e);
    }
  }
}
