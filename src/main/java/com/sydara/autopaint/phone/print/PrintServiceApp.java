/*
 * Keeps one shared printer connection and sends label images or label data to it, either over a
 * Bluetooth link (BluetoothService) or through a bound GpService. Instance stores the context in
 * static fields and creates the singleton under a lock, and the constructor connects only when the
 * printer type is 1. connectBlueToothPrinter picks the path from the configured printer model and
 * sets mPrinterModel, which every printFormulaInfo overload reads to decide how to send. Binding
 * through connection() delivers mGpService later, through PrinterServiceConnection, which opens
 * port 0 with the configured address. Failures are reported through ValidationData, which shows a
 * message only after a print call has set mShowMessage.
 */
package com.sydara.autopaint.phone.print;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.command.TscCommand;
import com.sydara.autopaint.common.ValidationException;
import com.sydara.autopaint.config.ApplicationSetting;
import com.sydara.autopaint.label.LabelTemplate;
import com.sydara.autopaint.model.LabelAttributes;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;
import com.sydara.autopaint.phone.utils.ExceptionAnalysis;

import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * ClassName: PrintServiceApp
 * Function: Printer service class .
 */

public class PrintServiceApp {
	private static Context mContext;
	private static Activity mActivity;
	private static GpService mGpService;
	/**
	 * Guards the check-and-create in Instance so that two callers cannot each construct a
	 * singleton.
	 */
	private static Lock instanceLock = new ReentrantLock();
	/**
	 * Set to true at the start of each print call and cleared by ValidationData, so a failure
	 * reported outside a print call, such as from mHandler, shows nothing.
	 */
	private static boolean mShowMessage = false;
	
	public static  volatile PrintServiceApp mPrintServiceApp = null;
	/**
	 * Every call overwrites the static context, activity and printer type, even when the singleton
	 * already exists. The type is set before the early null return, so it persists either way.
	 */
	public static PrintServiceApp Instance(Context context, Activity activty, int printType){
		mContext = context;
		mActivity =activty;
		mPrinterType = printType;
		
		instanceLock.lock();
		// Configured printer type 0 with an address containing no ':' means no usable printer, so
		// no instance is created and null is returned.
		if (ApplicationSetting.Instance(mContext).getGeneral_App_Printer_Type() == 0 &&
				!ApplicationSetting.Instance(mContext).getGeneral_App_Printer().contains(":")) {
			instanceLock.unlock();
			return null;
		}
		// Only the first call that gets past the check constructs the instance and connects; a
		// later call with a different printType does not reconnect.
		if(mPrintServiceApp == null){
			mPrintServiceApp = new PrintServiceApp(printType);
		}
			instanceLock.unlock();
		return mPrintServiceApp;
	}

	/**
	 * Closes port 0, the port that onServiceConnected opens; a RemoteException is ignored.
	 */
	public static void closeGpPort(){
		try {
			if(mGpService != null)
				mGpService.closePort(0);
		} catch (RemoteException e) {
		}
	}
	public static GpService getGpService(){
		return mGpService;
	}
	public static PrintServiceApp getPrintServiceApp(){
		return mPrintServiceApp;
	}
	public BluetoothService getBlueToothService(){
		return mService;
	}
	/**
	 * Any type other than 1 gives an instance that is not connected.
	 */
	private PrintServiceApp(int type){
		if(type == 1)
			connectBlueToothPrinter();
		return;
	}
	//print打印
	
	public static void printFormulaInfo(Bitmap bit,int page){
		printFormulaInfo(null, bit, page, LabelInstanceManger.mLandScape,LabelInstanceManger.getPageWidth(), LabelInstanceManger.getPageHeight());
	}
	
	/**
	 * With model 1, a nonzero status from port 0, queried with a 600 timeout, triggers a rebind
	 * and a failure message. Any exception returns false, including one raised when mGpService is
	 * still null before binding finishes, or the IllegalStateException thrown by sendLabelData.
	 */
	public static boolean printFormulaInfo(Handler handler, Bitmap bit,int page, boolean isLandScape, int pageW, int pageH){
		if(mPrintServiceApp == null)
			 return false ;
		mShowMessage = true;
		
		if (mPrinterModel == 1) {
			try{
				int type = mGpService
						.queryPrinterStatus(0, 600);
					if (type != 0) {
						mPrintServiceApp.connection();
						ValidationData(0);
						return false ;
					}else{
						// Each page is a separate TSC job, so page 3 sends three jobs, and the
						// handler, if one is given, is signalled after each job.
						for(int i=0;i<page;i++)
							sendLabelData(handler, bit, pageW, pageH, isLandScape, LabelInstanceManger.getGap());
					}
			}catch(Exception ex){return false;}
		}
		// The Bluetooth path checks the link state on every call but never reconnects; it only
		// reports the failure.
		if (mPrinterType != -1 &&mPrinterModel == 0 && mPrinterType == 1) {
				if( mService.getState() != BluetoothService.STATE_CONNECTED){
					ValidationData(0);
					return false ;
				}
				if(bit != null){
					for(int i = 0; i<page;i++){
						mService.write(new byte[]{});
						mService.write(new byte[]{});
						// The image is scaled to eight pixels per page unit: pageW 40 and pageH 30
						// give 320 x 240, which becomes 240 x 320 when rotated for landscape.
						mService.PrintImage(resizeImage(bit, pageW * 8, pageH * 8, isLandScape), 700);
						mService.write(new byte[]{});
					}
				}
		}
		// Also returns true when neither path applies, for example model 0 with a printer type
		// other than 1.
		return true;
		
	}
	
	public static void printFormulaInfo(boolean isDefaultLng,LabelTemplate mTemplate,LabelAttributes mLabelAttributes,int page,String labelName,String colorantUnit){
		printFormulaInfo(isDefaultLng, mTemplate,mTemplate.Landscape, mLabelAttributes, page, labelName, colorantUnit);
	}
	
	/**
	 * With model 1, the label layout is handled by BluetoothLabelData.sendLabelData once per page.
	 * With model 0 and Bluetooth type, a link that is not connected reports the failure and
	 * returns false.
	 */
	public static boolean printFormulaInfo(boolean isDefaultLng,LabelTemplate mLabelTemplate, boolean isLandScape,LabelAttributes mLabelAttributes,int page,String labelName,String colorantUnit){
		if(mPrintServiceApp == null) return false ;
		mShowMessage = true;
		
		if (mPrinterModel == 1) {
			try{
				int type = mGpService
						.queryPrinterStatus(0, 600);
				if (type != 0) {
					mPrintServiceApp.connection();
					ValidationData(0);
					return false ;
				}else{
					for(int i=0;i<page;i++)
						BluetoothLabelData.sendLabelData(isDefaultLng, mLabelTemplate, isLandScape, mLabelAttributes, labelName, colorantUnit, mGpService,mContext);
		         }
			}catch(Exception ex){return false;}
		}
		if (mPrinterType != -1 && mPrinterModel == 0) {
			if(mPrinterType == 1){
				if( mService.getState() != BluetoothService.STATE_CONNECTED){
					ValidationData(0);
					return false ;
				}
				
			}
			
		}
		
		return true;
		
	}
	
	/**
	 * Builds one TSC job: the bitmap is scaled to w*8 by h*8, the commands are converted to a byte
	 * array, Base64-encoded and sent to port 0.
	 */
	private static void sendLabelData(Handler handler, Bitmap b,int w, int h,boolean isLandScape,int gap){
		try{
			long t = System.currentTimeMillis();
			Bitmap b1 = GpUtils.resizeImage(b, w*8, h*8);
			TscCommand tsc = new TscCommand();
			// When landscape, the image is rotated 90 degrees and the size is given as (h, w), so
			// the label size matches the rotated image.
			if(isLandScape){
				b1 = rotationBitmap(90, b1); 
				tsc.addSize(h, w);
			}else{
				tsc.addSize(w, h);
			}
			tsc.addGap(gap); 
			if(LabelInstanceManger.getIsReverse()){
				tsc.addDirection(TscCommand.DIRECTION.FORWARD,TscCommand.MIRROR.NORMAL);
			}else{
				tsc.addDirection(TscCommand.DIRECTION.BACKWARD, TscCommand.MIRROR.NORMAL);
			}
			tsc.addReference(0,0);
			tsc.addTear(EscCommand.ENABLE.ON);
			// The setup commands come before CLS, which clears the image buffer, so the bitmap
			// drawn next is the only content that PRINT outputs.
			tsc.addCls();
			Log.i("Lucas", "SizeOfBitmap" + b1.getRowBytes()*b1.getHeight()/1024);
			tsc.addBitmap(0, 0, 
					TscCommand.BITMAP_MODE.OVERWRITE, b1.getWidth(), b1);
			tsc.addPrint(1,1);
			tsc.addSound(2, 100);
			Vector<Byte> datas = tsc.getCommand();
			// Converts Vector<Byte> to Byte[], then to the primitive byte[] that Base64 needs.
			Byte[] Bytes = datas.toArray(new Byte[datas.size()]);
			byte message[] = UICommUtility.toPrimitive(Bytes);
			String msg = Base64.encodeToString(message, Base64.DEFAULT); 
			long t1 = System.currentTimeMillis();
			String t2 = "" + (t1-t);
			Log.i("", t2+"");
			int rel = mGpService.sendTscCommand(0,
				msg);
			long d = System.currentTimeMillis();
			
			Log.i("Jack", "" + (d - t1));
			// The return code is used as an ordinal of ERROR_CODE. An out-of-range code throws and
			// is rethrown below, while a valid non-success code is only logged.
			GpCom.ERROR_CODE r = GpCom.ERROR_CODE
				.values()[rel];
			 if(r!= GpCom.ERROR_CODE.SUCCESS){
				String error = GpCom.getErrorText(r);
				Log.i("Error", error);
			}
			 if(handler!=null){
				// Blocks the calling thread for 1500 ms before notifying the handler.
				Thread.sleep(1500);
				handler.sendEmptyMessage(0);
			 }
		}catch(Exception e){
			// the page was not sent: the caller reports the print as failed
			throw new IllegalStateException(e);
		}
	}
	/**
	 * 校验data
	 * **/
	private static void ValidationData(int type) {
		// Types 0 and 1 each queue one message, and any other type shows nothing. The flag is
		// cleared in every case, so each armed print call shows at most one message.
		if (mShowMessage) {
			ArrayList<String> validations = new ArrayList<String>();
			if (type == 0) {
				validations.add("");
			}
			if (type == 1) {
				validations.add("");
			}
			if (validations.size() > 0) {
				ExceptionAnalysis.ShowException((new ValidationException(validations)), mContext,"ValidationData()");
			}
		}
		mShowMessage = false;
	}
	
	//释放端口
	public static void clostPort(){
		try{
			// Unbinds mConn if one was created; an exception, such as from a connection that was
			// never bound, is ignored. mConn is not cleared afterwards.
			if(ApplicationSetting.Instance(mContext).getGeneral_App_Printer_Model().startsWith("")&& mConn != null){
				mContext.unbindService(mConn);
			}
		}catch(Exception ex){}
	}
	
	//蓝牙连接打印
	private static BluetoothAdapter mBluetoothAdapter = null;
	private static BluetoothService mService = null;
	/**
	 * Stays -1 until Instance sets it.
	 */
	private static int mPrinterType = -1;//BLUETOOTH = 1
	private static int mPrinterModel = 0;//0:bluetooth;1:gprinter

	public static PrinterServiceConnection mConn = null;
	/**
	 * A model starting with "58" takes the Bluetooth path, which validates the address and
	 * connects only when not already connected; an invalid address reports a failure. Otherwise
	 * the GpService path is taken: mPrinterModel is set to 1, even if binding throws, and the
	 * service is bound.
	 */
	private void connectBlueToothPrinter(){
		if(ApplicationSetting.Instance(mContext).getGeneral_App_Printer_Model().startsWith("58")){
			mBluetoothAdapter  = BluetoothAdapter.getDefaultAdapter();
			mService = new BluetoothService(mContext);
			String address = ApplicationSetting.Instance(mContext).getGeneral_App_Printer(); 
			if (BluetoothAdapter.checkBluetoothAddress(address)) {
	            if(mService.getState() != BluetoothService.STATE_CONNECTED)
	        	{
	        		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
	        		// 尝试连接到设备
	        		mService.stop();
	        		mService.connect(device);
	        		
	        	}
	        } else {
	        	ValidationData(0);
	        }
			}
		else if(ApplicationSetting.Instance(mContext).getGeneral_App_Printer_Model().startsWith("")){
			try{
				mPrinterModel = 1 ;
				connection();
			}catch(Exception ex){mPrinterModel=1;}
		}
	}
	
	
	
	/**
	 * Reacts only to MESSAGE_STATE_CHANGE with arg1 0 or 2, which it reports as a failure.
	 */
	private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case PrintServiceApp.MESSAGE_STATE_CHANGE:
                switch (msg.arg1) {
                case 0:
                case 2:
                	 ValidationData(0);
                    break;
                }
                break;
            }
        }

    };
	
	public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_WRITE = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
	/**
	 * Scales each axis on its own, so the aspect ratio can change: 400 x 400 to 320 x 240 uses
	 * factors 0.8 and 0.6. The image is rotated 90 degrees when landscape, which swaps its width
	 * and height.
	 */
	public static Bitmap resizeImage(Bitmap bitmap, int w, int h,boolean isLandScape)  {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
       
        float scaleWidth = ((float) w) / width;
        float scaleHeight = ((float) h) / height;
         
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
         
        Bitmap mResizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        if(!isLandScape) return mResizedBitmap;
        return  rotationBitmap(90, mResizedBitmap);		
       
		
	}
   
	private static Bitmap rotationBitmap(int degree ,Bitmap bitmap){
		Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
        		bitmap.getHeight(), matrix, true);
        return  resizedBitmap;
	}
	
	
	/**
	 * On connect, stores the binder proxy and opens port 0, passing 4 and the configured address.
	 * A RemoteException is ignored, so a failed open shows up only later, as a nonzero status
	 * query. On disconnect, mGpService is set to null, so later print calls fail inside their try
	 * blocks and return false.
	 */
	class PrinterServiceConnection implements ServiceConnection {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mGpService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mGpService = GpService.Stub.asInterface(service);
			String address = ApplicationSetting.Instance(mContext).getGeneral_App_Printer(); 
			try {
				mGpService.openPort(0, 4, address ,0);
			} catch (RemoteException e) {
			}
		}
	}
	/**
	 * Each call replaces mConn with a new connection and binds through the application context.
	 * The service arrives asynchronously, so mGpService may still be null right after this
	 * returns.
	 */
	public void connection() {
		mPrinterModel = 1 ;
		mConn = new PrinterServiceConnection();
		Intent intent = new Intent("com.gprinter.aidl.GpPrintService");
		intent.setPackage(mContext.getPackageName());
		mContext.getApplicationContext().bindService(intent, mConn,
				Context.BIND_AUTO_CREATE);
	}
	
}
