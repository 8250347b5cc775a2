package com.sydara.autopaint.phone.print;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Plain Bluetooth printing: one serial-port (RFCOMM) connection to the printer, raw ESC/POS bytes.
 * States: 0 none, 2 connecting, 3 connected.
 */
public class BluetoothService {
	public static final int STATE_NONE = 0;
	public static final int STATE_CONNECTING = 2;
	public static final int STATE_CONNECTED = 3;
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private BluetoothSocket mSocket = null;
	private OutputStream mOut = null;
	private volatile int mState = STATE_NONE;
	private int mAttempt = 0;

	public BluetoothService(Context context) {
	}

	public int getState() {
		return mState;
	}

	// Connects on a worker thread; getState() turns 3 once the socket is open.
	public synchronized void connect(final BluetoothDevice device) {
		stop();
		mState = STATE_CONNECTING;
		final int attempt = ++mAttempt;
		new Thread(new Runnable() {
			@Override
			public void run() {
				BluetoothSocket socket = null;
				try {
					socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
					socket.connect();
					synchronized (BluetoothService.this) {
						if (mState == STATE_CONNECTING) {
							mSocket = socket;
							mOut = socket.getOutputStream();
							mState = STATE_CONNECTED;
							return;
						}
					}
				} catch (Exception e) {
					synchronized (BluetoothService.this) {
						if (attempt == mAttempt && mState == STATE_CONNECTING)
							mState = STATE_NONE;
					}
				}
				try {
					if (socket != null)
						socket.close();
				} catch (IOException e) {
				}
			}
		}).start();
	}

	public synchronized void stop() {
		try {
			if (mSocket != null)
				mSocket.close();
		} catch (IOException e) {
		}
		mSocket = null;
		mOut = null;
		mState = STATE_NONE;
	}

	public synchronized void write(byte[] data) {
		if (mState != STATE_CONNECTED)
			return;
		try {
			mOut.write(data);
			mOut.flush();
		} catch (IOException e) {
			stop();
		}
	}

	// Prints the bitmap scaled to width dots as an ESC/POS raster image (GS v 0), dark pixels black.
	public void PrintImage(Bitmap bitmap, int width) {
		int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
		Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		int widthBytes = (width + 7) / 8;
		byte[] data = new byte[8 + widthBytes * height];
		data[0] = 0x1D;
		data[1] = 0x76;
		data[2] = 0x30;
		data[3] = 0;
		data[4] = (byte) (widthBytes % 256);
		data[5] = (byte) (widthBytes / 256);
		data[6] = (byte) (height % 256);
		data[7] = (byte) (height / 256);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int p = scaled.getPixel(x, y);
				int grey = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
				if (Color.alpha(p) >= 128 && grey < 128)
					data[8 + y * widthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
			}
		}
		write(data);
	}
}
