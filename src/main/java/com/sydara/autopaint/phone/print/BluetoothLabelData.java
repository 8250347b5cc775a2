/*
 * Builds TSC printer commands for a paint-mix label from a template's element dictionaries and
 * sends them, one band at a time, through a GpService printer binding. sendLabelData splits the
 * template into three 96-unit bands by each element's Left value and sends them in the order 3, 2,
 * 1. For each element it turns the Type into a bar, box, bitmap, QR code or text command, taking
 * text from the label attributes, shop settings, an auth XML file or the clock. getWidthOrHeight,
 * applyDimension and the font helpers turn template values into printer coordinates and font
 * choices, while addFinalText and getBitmapExact handle landscape axis swapping and Reverse
 * templates. The static context field is set by sendLabelData and read by the text helpers, so
 * those helpers rely on a send having started; the ListView and barcode bitmap helpers stand on
 * their own.
 */
package com.sydara.autopaint.phone.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.RemoteException;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.GpCom;
import com.gprinter.command.TscCommand;
import com.sydara.autopaint.common.CommonUtility;
import com.sydara.autopaint.common.FileIO;
import com.sydara.autopaint.common.LanguageLocal;
import com.sydara.autopaint.common.SydaRaCommon;
import com.sydara.autopaint.config.ApplicationSetting;
import com.sydara.autopaint.label.LabelReader;
import com.sydara.autopaint.label.LabelTemplate;
import com.sydara.autopaint.model.ColorantInfo;
import com.sydara.autopaint.model.LabelAttributes;
import com.sydara.autopaint.model.TypeName;
import com.sydara.autopaint.phone.reduced.ui.common.UICommUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Has only static members, so the two static fields are shared by every call; a second send
 * started meanwhile replaces the stored context.
 */
public class BluetoothLabelData {
    /**
     * Dictionary key of an element's text value; it is also passed as the measuring key for Shop
     * text.
     */
    private static final String mLabelText = "Text";
    // Millimetres per inch (float precision)
    private static final float MILLIMETER_BY_INCH = 25.4f;
    /**
     * Set at the start of each sendLabelData call and read by getWidthOrHeight and addFinalText
     * for display metrics and the app language; it is null until the first send.
     */
    private static Context mFieldContext;
    /**
     * Printer slot used for the command-type query, the status query and the send; it stays 0 in
     * the shown code.
     */
    private static int mPrinterIndex = 0;
    /**
     * Prints one label in up to three band passes, building a fresh TscCommand per band from a
     * copy of the template. mLabelAttributes is read before any null check, in the band condition.
     * Any failure, including a RemoteException from the send, is wrapped in IllegalStateException;
     * bands already sent are not undone.
     */
    public static void sendLabelData(boolean isDefaultLng, LabelTemplate mLabelTemplate, boolean isLandScape, LabelAttributes mLabelAttributes, String labelName,
                              String colorantUnit, GpService mGpService , Context mContext) {
        try {
            mFieldContext = mContext;
            int status;

            // The command type decides below whether anything is sent; only type 1 gets commands,
            // while other types still run the band loop and its pauses.
            int printername = mGpService.getPrinterCommandType(mPrinterIndex);
            // Shared by every element and band; each text case assigns it only when one of its
            // keys matches, otherwise it keeps the last assigned value.
            String dataText = "";
            // Band width in template Left units: band 1 takes Left below 96, band 2 between 96 and
            // 192, band 3 between 192 and 288.
            int percintlayer = 96;


            // Counts down, so page = i + 1 runs 3, 2, 1 and the highest band prints first. Each
            // pass deep-clones the dictionaries because setLabelPagint rewrites Left in place for
            // bands 2 and 3, which would otherwise shift the template for later passes and later
            // labels.
            for (int i = 2; i >= 0; i--) {
                List<Hashtable<String,String>> list = setLabelPagint(i+1,CommonUtility.DeepClone(mLabelTemplate.LabelDicts),percintlayer);
               // Band 3 (i == 2) prints only when there are at least nine colorants, while bands 1
               // and 2 always run. With exactly nine, band 3 is still sent but its colorant loop
               // adds no rows.
               if(mLabelAttributes.ColorantList.size()>=9||i!=2){
                   // A band with no elements sends nothing and skips the three-second pause.
                   if(list != null && list.size()>0){
                       TscCommand tsc = new TscCommand();
                       // The page size is stored in LabelInstanceManger so the landscape and
                       // Reverse formulas in the helpers can count back from the page edges.
                       LabelInstanceManger.setPageWidth(LabelDataDictionary.getPageWidthOrHeight(true, mLabelTemplate));
                       LabelInstanceManger.setPageHeight(LabelDataDictionary.getPageWidthOrHeight(false, mLabelTemplate));
                       // In landscape the page height becomes the printed width, because element
                       // positions are mapped with x and y swapped.
                       if (isLandScape)
                           tsc.addSize(LabelInstanceManger.getPageHeight(), 97);
                       else
                           tsc.addSize(LabelInstanceManger.getPageWidth(), LabelInstanceManger.getPageHeight());
                       tsc.addGap(LabelDataDictionary.getTemplateGap(mLabelTemplate));
                       // Every band starts in BACKWARD direction; Reverse templates switch to
                       // FORWARD as each element is drawn.
                       tsc.addDirection(TscCommand.DIRECTION.BACKWARD, TscCommand.MIRROR.NORMAL);
                       tsc.addReference(1, 1);
                       tsc.addTear(EscCommand.ENABLE.ON);
                       // Clears the image buffer so the band starts blank.
                       tsc.addCls();
                       mContext.getResources().getDisplayMetrics();
                       // Unit code later passed to applyDimension for text measuring: 0 for
                       // Millimeter and Pixel templates, 4 for any other unit.
                       int mdp = 0;
                       if(!mLabelTemplate.Unit.equals("Millimeter")){
                           if(mLabelTemplate.Unit.equals("Pixel"))
                               mdp = 0;
                           else
                               mdp = 4;
                       }else{
                           mdp = 0;
                       }

                       // 1: printer uses the TSC command set
                       if (printername == 1) {
                           // Status is read once per band before its elements are built; only 0
                           // lets the commands be sent at the end.
                           status = mGpService.queryPrinterStatus(mPrinterIndex,
                                   200);
                           for (Hashtable<String, String> dics:list) {
                               String labelDataType = dics.get("Type");
                               // valueOf throws on a Type that TypeName lacks, which ends the
                               // whole print through the outer catch.
                               TypeName labelType = TypeName.valueOf(labelDataType);
                               switch (labelType) {
                                   case Line:
                                       // For Line, width is Left * 8 and height is Top * 8, both
                                       // rounded half up, with no text offset.
                                       int width = getWidthOrHeight(dics, mdp, false, "Line", "");
                                       int height = getWidthOrHeight(dics, mdp, true, "Line", "");
                                       // Line thickness comes from the element Height in the same
                                       // eight-times scale; a result below 1 is raised to 1 in
                                       // each bar call.
                                       int thickness = new BigDecimal(Double.parseDouble(dics.get("Height")) * 8).setScale(0, BigDecimal.ROUND_HALF_UP)
                                               .intValue();
                                       if (isLandScape) {
                                           if (mLabelTemplate.Reverse){
                                               tsc.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);
                                               // Landscape swaps the axes: x counts back from the
                                               // far edge as pageHeight * 8 - top, y is left, and
                                               // the line length becomes the bar height. Width is
                                               // cast to int before the multiply, so 12.7 gives 96,
                                               // not 101.
                                               tsc.addBar(LabelInstanceManger.getPageHeight() * 8 - height, width, thickness < 1 ? 1 : thickness, (int) Double.parseDouble(dics.get("Width")) * 8);
                                           }else{
                                               tsc.addBar(LabelInstanceManger.getPageHeight() * 8 - height, width, thickness < 1 ? 1 : thickness, (int) Double.parseDouble(dics.get("Width")) * 8);
                                           }


                                       } else {
                                           // The portrait bar starts at (left, top + thickness),
                                           // with width Width * 8 and height equal to the
                                           // thickness.
                                           if (mLabelTemplate.Reverse){
                                               tsc.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);
                                               tsc.addBar(width, height + thickness, (int) Double.parseDouble(dics.get("Width")) * 8, thickness < 1 ? 1 : thickness);
                                           }else{
                                               tsc.addBar(width, height + thickness, (int) Double.parseDouble(dics.get("Width")) * 8, thickness < 1 ? 1 : thickness);
                                           }
                                       }
                                       break;

                                   case Rectangle:
                                       width = getWidthOrHeight(dics, mdp, false, "Rectangle", "");
                                       height = getWidthOrHeight(dics, mdp, true, "Rectangle", "");

                                       // Box size in the same scale: Height 5 and Width 12.5 give
                                       // yendpart 40 and xendpart 100.
                                       int yendpart = new BigDecimal(Double.parseDouble(dics.get("Height")) * 8).setScale(0, BigDecimal.ROUND_HALF_UP)
                                               .intValue();
                                       int xendpart = new BigDecimal(Double.parseDouble(dics.get("Width")) * 8).setScale(0, BigDecimal.ROUND_HALF_UP)
                                               .intValue();

                                       // StrokeWidth is rounded but not multiplied by eight,
                                       // unlike the other sizes.
                                       thickness = new BigDecimal(Double.parseDouble(dics.get("StrokeWidth"))).setScale(0, BigDecimal.ROUND_HALF_UP)
                                               .intValue();

                                       if (isLandScape) {
                                           if (mLabelTemplate.Reverse){
                                               tsc.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);
                                               // The landscape box spans x from pageHeight*8 - top
                                               // - yendpart to pageHeight*8 - top and y from left
                                               // to left + xendpart; page height 50, top 80 and
                                               // yendpart 40 give x from 280 to 320.
                                               tsc.addBox(LabelInstanceManger.getPageHeight() * 8
                                                       - height - yendpart, width, LabelInstanceManger.getPageHeight() * 8
                                                        - height, width + xendpart, thickness);
                                           }else{
                                               tsc.addBox(LabelInstanceManger.getPageHeight() * 8
                                                       - height - yendpart, width, LabelInstanceManger.getPageHeight() * 8
                                                       - height, width + xendpart, thickness);
                                           }

                                       } else {
                                           if (mLabelTemplate.Reverse){
                                               tsc.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);
                                               tsc.addBox(width, height, width + xendpart, height + yendpart, thickness);
                                           }else{
                                               tsc.addBox(width, height, width + xendpart, height + yendpart, thickness);
                                           }
                                       }
                                       break;

                                   case Image:
                                       try {
                                           // Image files are read from the app's private userdata
                                           // directory, under the label's folder for the current
                                           // app language.
                                           String filePath = mContext.getDir("userdata", Context.MODE_PRIVATE).getPath() + "/" +
                                                   LabelReader.GetLabelPathAndName(labelName,
                                                           ApplicationSetting.Instance(mContext)
                                                                   .getGeneral_App_Language()) + "/"+ dics.get("FileName").toString();
                                           // The stream is closed in finally even when decoding
                                           // fails; a null decode result then fails inside
                                           // getBitmapExact and is caught below.
                                           FileInputStream imageStream = new FileInputStream(filePath);
                                           Bitmap bitM;
                                           try {
                                               bitM = BitmapFactory
                                                       .decodeStream(imageStream);
                                           } finally {
                                               imageStream.close();
                                           }
                                           height = getWidthOrHeight(dics, mdp, true, "Image", "");
                                           width = getWidthOrHeight(dics, mdp, false, "Image", "");
                                           getBitmapExact(isLandScape,width,height, tsc,dics,bitM,mLabelTemplate);
                                       } catch (Exception e) {
                                           // A missing or unreadable image skips only this
                                           // element; the rest of the band still prints.
                                           e.printStackTrace();
                                       }
                                       break;

                                   case Data:
                                       // Data elements are skipped when there are no attributes,
                                       // leaving dataText unchanged.
                                       if(null != mLabelAttributes) {
                                           // The checks are separate ifs rather than else-if, so a
                                           // DataType that matches none leaves dataText as it was.
                                           String dataType = dics.get("DataType");
                                           if (dataType.equals("Brand")) {
                                               dataText = mLabelAttributes.Brand;
                                           }
                                           if (dataType.equals("Product")) {
                                               dataText = mLabelAttributes.Product;
                                           }
                                           if (dataType.equals("Manufacture")) {
                                               dataText = mLabelAttributes.Manufacture;
                                           }
                                           if (dataType.equals("Auto")) {
                                               dataText = mLabelAttributes.Auto;
                                           }
                                           if (dataType.equals("ColorDescription")) {
                                               dataText = mLabelAttributes.ColorDescription;
                                           }
                                           if (dataType.equals("ColorType")) {
                                               dataText = mLabelAttributes.ColorType;
                                           }
                                           if (dataType.equals("ColorCode")) {
                                               dataText = mLabelAttributes.ColorCode;
                                           }
                                           if (dataType.equals("ColorName")) {
                                               dataText = mLabelAttributes.ColorName;
                                           }
                                           if (dataType.equals("ColorNotes")) {
                                               dataText = mLabelAttributes.ColorNotes;
                                           }
                                           if (dataType.equals("ColorDate")) {
                                               dataText = mLabelAttributes.ColorDate;
                                           }
                                           if (dataType.equals("MixDate")) {
                                               dataText = mLabelAttributes.MixDate;
                                           }
                                           if (dataType.equals("PrintDate")) {
                                               dataText = mLabelAttributes.PrintDate;
                                           }
                                           if (dataType.equals("MixAmount")) {
                                               // Amount and unit are joined with no space between
                                               // them, so "250" and "ml" give "250ml".
                                               dataText = mLabelAttributes.MixAmount + mLabelAttributes.UnitName;
                                           }
                                           if (dataType.equals("Layer")) {
                                               dataText = mLabelAttributes.Layer;
                                           }
                                           if (dataType.equals("VOCRegulatory")) {
                                               dataText = mLabelAttributes.VocReg;
                                           }
                                           if (dataType.equals("VOCActual")) {
                                               dataText = mLabelAttributes.VocAct;
                                           }
                                           // The position is measured on the resolved text, so
                                           // Center and Right alignment are offset by its measured
                                           // size.
                                           height = getWidthOrHeight(dics, mdp, true, "Text", dataText);
                                           width = getWidthOrHeight(dics, mdp, false, "Text", dataText);
                                           addFinalText(isDefaultLng, mLabelTemplate, isLandScape, width, height, dataText, tsc, getLabelFontSize(dics), getLabelScale(dics));
                                       }
                                       break;

                                   case Shop:
                                       if(null != mLabelAttributes) {
                                           String dataType = dics.get("DataType");
                                           if (dataType.equals("ShopNumber")) {
                                               // Each shop value is joined to an empty string, so a
                                               // non-string setting is printed in its string form.
                                               dataText = "" + ApplicationSetting.Instance(mFieldContext).getGeneral_Shop_Infomation_Number();
                                           }
                                           if (dataType.equals("ShopName")) {
                                               dataText = "" + ApplicationSetting.Instance(mFieldContext).getGeneral_Shop_Infomation_Name();
                                           }
                                           if (dataType.equals("ShopAddress")) {
                                               dataText = "" + ApplicationSetting.Instance(mFieldContext).getGeneral_Shop_Infomation_Address();
                                           }
                                           if (dataType.equals("ShopCellPhone")) {
                                               dataText = "" + ApplicationSetting.Instance(mFieldContext).getGeneral_Shop_Infomation_PersonMobile();
                                           }
                                           if (dataType.equals("ShopContact")) {
                                               dataText = "" + ApplicationSetting.Instance(mFieldContext).getGeneral_Shop_Infomation_Person();
                                           }
                                           if (dataType.equals("ShopPhone")) {
                                               dataText = "" + ApplicationSetting.Instance(mFieldContext).getGeneral_Shop_Infomation_Phone();
                                           }
                                           // ShopContact and ShopPerson read the same setting.
                                           if (dataType.equals("ShopPerson")) {
                                               dataText = "" + ApplicationSetting.Instance(mFieldContext).getGeneral_Shop_Infomation_Person();
                                           }
                                           if (dataType.equals("Email")) {
                                               try{
                                                   // Email and ShopTel come from an XML file in the
                                                   // private roamingstate directory; any read or parse
                                                   // error is swallowed and dataText keeps its earlier
                                                   // value.
                                                   String authPath = mContext.getDir("roamingstate",
                                                           Context.MODE_PRIVATE).getAbsolutePath() + "/auth/Authentication.data";
                                                   File authFile = new File(authPath);
                                                   if (authFile.exists()) {
                                                       String sb = FileIO.ReadAllText(authFile);
                                                       if (sb != null && !sb.isEmpty()) {
                                                           // Parsed through parseRootElement, so entity
                                                           // references in the file resolve to empty text.
                                                           Element xe = parseRootElement(sb);
                                                           if (xe.elementText("Email") != null) {
                                                               dataText = xe.elementText("Email");
                                                           }
                                                       }
                                                   }
                                               }catch(Exception e){

                                               }

                                           }
                                           if (dataType.equals("ShopTel")) {
                                               try{
                                                   String authPath = mContext.getDir("roamingstate",
                                                           Context.MODE_PRIVATE).getAbsolutePath() + "/auth/Authentication.data";
                                                   File authFile = new File(authPath);
                                                   if (authFile.exists()) {
                                                       String sb = FileIO.ReadAllText(authFile);
                                                       if (sb != null && !sb.isEmpty()) {
                                                           Element xe = parseRootElement(sb);
                                                           if (xe.elementText("AfterSaleServicePhone") != null) {
                                                               dataText = xe.elementText("AfterSaleServicePhone");
                                                           }
                                                       }
                                                   }
                                               }catch(Exception e) {
                                               }
                                           }
                                           // mLabelText is "Text", so the element's stored Text is
                                           // measured only when dataText is empty.
                                           height = getWidthOrHeight(dics, mdp, true, mLabelText, dataText);
                                           width = getWidthOrHeight(dics, mdp, false, mLabelText, dataText);
                                           addFinalText(isDefaultLng, mLabelTemplate, isLandScape, width, height, dataText, tsc, getLabelFontSize(dics), getLabelScale(dics));
                                       }
                                       break;

                                   case DateTime:
                                       // The date part always comes first; Time and DateTime both
                                       // append the current time after a space, so Time still
                                       // prints the date as well.
                                       DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(mContext);
                                       String mCurrentTime = dateFormat.format(new Date());
                                       if (dics.get("DisplayKind").toString().equals("Time") || dics.get("DisplayKind").toString().equals("DateTime")) {
                                           dateFormat = android.text.format.DateFormat.getTimeFormat(mContext.getApplicationContext());
                                           mCurrentTime += " " + dateFormat.format(new Date());
                                       }
                                       // Alignment is measured on the DisplayKind value, such as
                                       // "DateTime", not on the formatted time string.
                                       height = getWidthOrHeight(dics, mdp, true, "DisplayKind", "");
                                       width = getWidthOrHeight(dics, mdp, false, "DisplayKind", "");
                                       addFinalText(isDefaultLng, mLabelTemplate, isLandScape, width, height, mCurrentTime, tsc, getLabelFontSize(dics), getLabelScale(dics));
                                       break;

                                   case QRCode:
                                       try {
                                           // The QR payload is the element's Text entry; if it is
                                           // missing, the exception is caught inside this case and
                                           // only this element is skipped.
                                           String content = dics.get(mLabelText).toString();
                                           height = getWidthOrHeight(dics, mdp, true, "QRCode", content);
                                           width = getWidthOrHeight(dics, mdp, false, "QRCode", content);
                                           // Here thickness holds the QR element's height in the
                                           // eight-times scale, used to place its landscape
                                           // corner.
                                           thickness = new BigDecimal(Double.parseDouble(dics.get("Height")) * 8).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                                           if (isLandScape) {
                                               if (mLabelTemplate.Reverse){
                                                   tsc.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);
                                                   // Landscape QR codes use error correction level H,
                                                   // cell width 5 and a 90-degree turn, starting at
                                                   // pageHeight*8 - top - height so the code ends at
                                                   // the mapped top edge.
                                                   tsc.addQRCode(LabelInstanceManger.getPageHeight() * 8
                                                           - height - thickness, width, TscCommand.EEC.LEVEL_H, 5,
                                                           TscCommand.ROTATION.ROTATION_90, content);
                                               }else{
                                                   tsc.addQRCode(LabelInstanceManger.getPageHeight() * 8
                                                                   - height - thickness, width, TscCommand.EEC.LEVEL_H, 5,
                                                           TscCommand.ROTATION.ROTATION_90, content);
                                               }
                                           } else {
                                               if (mLabelTemplate.Reverse){
                                                   tsc.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);
                                                   tsc.addQRCode(width, height, TscCommand.EEC.LEVEL_H, 5,
                                                           TscCommand.ROTATION.ROTATION_0, content);
                                               }else{
                                                   tsc.addQRCode(width, height, TscCommand.EEC.LEVEL_H, 5,
                                                           TscCommand.ROTATION.ROTATION_0, content);
                                               }
                                           }
                                       } catch (Exception ex) {
                                           ex.printStackTrace();
                                       }
                                       break;

                                   case StaticText:
                                       // The text is copied only for the four listed alignments;
                                       // any other value leaves dataText as it was.
                                       if (dics.get("AlignmentHorizontal").toString().equals("Center")
                                               || (dics.get("AlignmentHorizontal").toString().equals("Left"))
                                               || dics.get("AlignmentHorizontal").toString().equals("Right")
                                               || dics.get("AlignmentHorizontal").toString().equals("Stretch")) {
                                           dataText = dics.get("Text");
                                       }
                                       // With an empty labText, the measurement falls back to the
                                       // element's own Text entry.
                                       height = getWidthOrHeight(dics, mdp, true, "Text", "");
                                       width = getWidthOrHeight(dics, mdp, false, "Text", "");
                                       addFinalText(isDefaultLng, mLabelTemplate, isLandScape, width, height, dataText, tsc,
                                               getLabelFontSize(dics), getLabelScale(dics));
                                       break;

                                   case ColorantList:
                                       // Recomputes the unit code for this element, giving 5 for
                                       // Millimeter; applyDimension returns 0 for 5, and the
                                       // ColorantList position below does not use it.
                                       if (!mLabelTemplate.Unit.equals("Millimeter")) {
                                           if (mLabelTemplate.Unit.equals("Pixel"))
                                               mdp = 0;
                                           else
                                               mdp = 4;
                                       } else {
                                           mdp = 5;
                                       }
                                       UICommUtility.applyDimensionList(mdp, Double.parseDouble(dics.get("Width").toString()), mContext.getResources().getDisplayMetrics());
                                       // ColorantList positions are Left * 8 and Top * 8, the
                                       // top-left corner of the first row.
                                       height = getWidthOrHeight(dics, mdp, true, "ColorantList", "");
                                       width = getWidthOrHeight(dics, mdp, false, "ColorantList", "");
                                       if (mLabelAttributes.ColorantList != null) {
                                           // totalAmount restarts at zero for each ColorantList
                                           // element in each band, so band 3's running totals
                                           // count only the colorants from index 9 on.
                                           double totalAmount = 0;
                                           // Rows start 10 below the element top and move down 38
                                           // each; the columns sit at +0 for the code, +150 for
                                           // the name, +480 for the amount and +608 for the
                                           // running total, so the row for index 2 is at top + 86.
                                           int ystep = 10;
                                           int xstep = 0;

                                           // Band 3 (i == 2) prints colorants from index 9 to the
                                           // end, with amounts formatted for the current locale.
                                           if(i == 2){
                                               for(int k = 9;k<mLabelAttributes.ColorantList.size();k++){
                                                   ColorantInfo item = mLabelAttributes.ColorantList.get(k);
                                                   String code = item.ColorantCode;
                                                   addFinalText(isDefaultLng, mLabelTemplate, isLandScape, width + xstep,
                                                           height + ystep, code, tsc, getLabelFontSize(dics), getLabelScale(dics));
                                                   String name = item.ColorantName;
                                                   xstep += 150;
                                                   addFinalText(isDefaultLng, mLabelTemplate, isLandScape, width + xstep,
                                                           height + ystep, name, tsc, getLabelFontSize(dics), getLabelScale(dics));
                                                   totalAmount += item.ColorantAmount;
                                                   String qty = "";
                                                   qty += LanguageLocal.ConvertDoubleToStringWithCurent(item.ColorantAmount, 1);
                                                   xstep += 330;
                                                   addFinalText(isDefaultLng, mLabelTemplate, isLandScape, width + xstep,
                                                           height + ystep, qty, tsc, getLabelFontSize(dics), getLabelScale(dics));
                                                   String total = "";
                                                   total += LanguageLocal.ConvertDoubleToStringWithCurent(totalAmount, 1);
                                                   xstep += 128;
                                                   addFinalText(isDefaultLng, mLabelTemplate, isLandScape, width + xstep,
                                                           height + ystep, total, tsc, getLabelFontSize(dics), getLabelScale(dics));
                                                   xstep = 0;
                                                   ystep += 38;
                                               }
                                           }
                                           // Band 2 (i == 1) prints colorants from index 0, with
                                           // amounts formatted as English; band 1 prints no
                                           // colorant rows.
                                           if(i == 1){
                                               for (int j = 0; j < mLabelAttributes.ColorantList.size(); j++) {

                                                   ColorantInfo item = mLabelAttributes.ColorantList.get(j);
                                                   String code = item.ColorantCode;
                                                   addFinalText(isDefaultLng, mLabelTemplate, isLandScape, width + xstep,
                                                           height + ystep, code, tsc, getLabelFontSize(dics), getLabelScale(dics));

                                                   String name = item.ColorantName;
                                                   xstep += 150;
                                                   addFinalText(isDefaultLng, mLabelTemplate, isLandScape, width + xstep,
                                                           height + ystep, name, tsc, getLabelFontSize(dics), getLabelScale(dics));

                                                   totalAmount += item.ColorantAmount;
                                                   String qty = "";
                                                   qty += LanguageLocal.ConvertDoubleToStringWithEn(item.ColorantAmount, 1);
                                                   // xstep reaches 480 here: 150 after the name plus
                                                   // 330.
                                                   xstep += 330;
                                                   addFinalText(isDefaultLng, mLabelTemplate, isLandScape, width + xstep,
                                                           height + ystep, qty, tsc, getLabelFontSize(dics), getLabelScale(dics));

                                                   String total = "";
                                                   total += LanguageLocal.ConvertDoubleToStringWithEn(totalAmount, 1);
                                                   xstep += 128;
                                                   addFinalText(isDefaultLng, mLabelTemplate, isLandScape, width + xstep,
                                                           height + ystep, total, tsc, getLabelFontSize(dics), getLabelScale(dics));
                                                   // Resets the column and steps down to the next row.
                                                   xstep = 0;
                                                   ystep += 38;
                                                   // the first page holds at most nine colorants
                                                   if(j == 8)
                                                       break;
                                               }
                                           }
                                       }
                                       break;

                                   default:
                                       break;
                               }
                           }
                           // A nonzero status skips sending this band, but the loop still pauses
                           // and moves on to the next band.
                           if (status == 0) {
                               // Ends the band's commands with a print command and a beep, which
                               // must come after every element.
                               tsc.addPrint(1, 1);
                               tsc.addSound(2, 100);
                               Vector<Byte> datas = tsc.getCommand();
                               // The command bytes are boxed in a Vector; they are unboxed and
                               // Base64-encoded because sendTscCommand takes a string.
                               Byte[] bytes = datas.toArray(new Byte[datas.size()]);
                               String str = Base64.encodeToString(UICommUtility.toPrimitive(bytes), Base64.DEFAULT);
                               try {
                                   int rel = mGpService.sendTscCommand(mPrinterIndex, str);
                                   // The return code is read as an ordinal of ERROR_CODE; any code
                                   // other than SUCCESS is shown as a short toast and the print
                                   // carries on with the next band.
                                   GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rel];
                                   if (r != GpCom.ERROR_CODE.SUCCESS) {
                                       Toast.makeText(mContext, GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
                                   }
                               } catch (RemoteException e) {
                                   e.printStackTrace();
                                   // Rethrown so that the outer catch wraps it in
                                   // IllegalStateException and the remaining bands are not sent.
                                   throw e;
                               }
                           }
                       }
                       // Pauses three seconds after each non-empty band, also when nothing was
                       // sent for it.
                       Thread.sleep(3000);
                   }
               }
            }
        } catch (Exception ex) {
            // Any exception ends the print here and is handed on, so that the print is reported
            // failed; pages already sent stay printed.
            ex.printStackTrace();
            throw new IllegalStateException(ex);
        }
    }

    // Reads the root element without resolving external entities.
    private static Element parseRootElement(String xml) throws Exception {
        SAXReader reader = new SAXReader();
        reader.setEntityResolver(new EntityResolver() {
            @Override
            public InputSource resolveEntity(String publicId, String systemId) {
                // Every entity lookup returns an empty stream, so entity references in the
                // document read as empty text rather than being fetched.
                return new InputSource(new StringReader(""));
            }
        });
        // Returns only the root element; callers read child element text from it.
        return reader.read(new StringReader(xml)).getRootElement();
    }


    /**
     * Returns Left (isHeight false) or Top (isHeight true) in the eight-times scale, rounded half
     * up. Fixed-size kinds return that value as is, while text kinds add an alignment offset
     * inside the element's box. A non-empty labText replaces the text stored under currentKey for
     * measuring.
     */
    private static int getWidthOrHeight(Hashtable<String, String> datas,
                                        int mdp, boolean isHeight, String currentKey, String labText) {
        Rect tempRect = new Rect();
        Paint pt = new Paint();
        String text = datas.get(currentKey);
        if (!SydaRaCommon.IsNullOrEmpty(labText))
            text = labText;

        // Top and Left are parsed with Double.parseDouble; for bands 2 and 3, Left has already
        // been rewritten by setLabelPagint as a plain Java double string.
        double atopdoub = Double.parseDouble(datas.get("Top"));
        double aleftdoub = Double.parseDouble(datas.get("Left"));

        int top = new BigDecimal(atopdoub * 8).setScale(0, BigDecimal.ROUND_HALF_UP)
                .intValue();
        int left = new BigDecimal(aleftdoub * 8).setScale(0, BigDecimal.ROUND_HALF_UP)
                .intValue();

        if(currentKey.equals("Image") || currentKey.equals("ColorantList")
                || currentKey.equals("BarCode") ||currentKey.equals("QRCode")
                || currentKey.equals("ColorantBarcodeList") || currentKey.equals("Line")
                || currentKey.equals("Rectangle")) {
            if(!isHeight)
                return left;
            else
                return top;
        }else {
            // Box size in the same scale, truncated rather than rounded.
            int pageheight = (int) (Double.parseDouble(datas.get("Height")) * 8);
            int pagewidth = (int) (Double.parseDouble(datas.get("Width")) * 8);
            // Measured with a default Paint, so the bounds follow the default text size rather
            // than the element's FontSize; a null text throws here.
            pt.getTextBounds(text, 0, text.length(), tempRect);
            int textwidth = tempRect.width();
            int textheight = tempRect.height();
            // Converts the measured size with the template's unit code; codes other than 0 and 4
            // give 0, which removes the text size from the offsets.
            textheight = applyDimension(mdp,textheight,mFieldContext.getResources().getDisplayMetrics());
            textwidth = applyDimension(mdp,textwidth,mFieldContext.getResources().getDisplayMetrics());
            if (datas.get("AlignmentVertical").equals("Bottom")) {
                // Bottom puts the text's bottom at the box bottom: top 80, box 40 and text height
                // 14 give 80 + 26 = 106.
                top +=  pageheight-textheight;
            }
            if (datas.get("AlignmentVertical").equals("Center")) {
                // Center splits the leftover space with integer division: the same numbers give 80
                // + 13 = 93.
                top +=  (pageheight-textheight)/2;
            }
            if (datas.get("AlignmentHorizontal").equals("Center")) {
                // Center and Right work the same way on the width; Left and Stretch add nothing.
                left += (pagewidth-textwidth)/2;

            }
            if (datas.get("AlignmentHorizontal").equals("Right")) {
                left += pagewidth-textwidth;
            }
            if(!isHeight)
                return left;
            else
                return top;
        }
    }


    /**
     * Converts a measured size into the printer scale for the given unit code; metrics is not
     * read.
     */
    public  static  int applyDimension(int unit, int valueint, DisplayMetrics metrics) {
        double value = Double.parseDouble(valueint+"");
        switch (unit) {
            case 0:
                // Code 0 is value * 25.4 / 96 * 8, rounded up: 14 gives 355.6 / 96 = 3.70, times 8
                // = 29.6, so 30.
                return (int)Math.ceil(((value*MILLIMETER_BY_INCH/96)*8));
            case 1:
                return 0;
            case 2:
                return 0;
            case 3:
                return 0;
            case 4:
                // Code 4 multiplies by 25.4 once more: 14 gives 752.7, so 753.
                return  (int)Math.ceil((((value*MILLIMETER_BY_INCH*25.4)/96)*8));
        }
        // Any code without a case, such as 5, also returns 0.
        return 0;
    }

    /**
     * Measures every row with unspecified specs and sums their heights, then adds one divider
     * between each pair of rows plus 3, writes the sum into the ListView's layout params and asks
     * for a new layout. Returns 0 and changes nothing when there is no adapter. Three rows of 40
     * with divider height 2 give 120 + 4 + 3 = 127.
     */
    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter mAdapter = listView.getAdapter();
        if (mAdapter == null) {
            return 0;
        }

        int totalHeight = 0;
        for (int i=0; i < mAdapter.getCount(); i++) {
            // Passes no view to reuse, so the adapter supplies a fresh view for each position.
            View mView = mAdapter.getView(i, null, listView);
            mView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += mView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With an empty adapter the divider term is negative: divider height 2 gives -2 + 3 = 1.
        params.height = totalHeight
                + (listView.getDividerHeight() * (mAdapter.getCount() - 1))+3;
        listView.setLayoutParams(params);
        listView.requestLayout();
        return params.height;
    }

    /**
     * Encodes str with ZXing at the requested size; the matrix may come back at a different size,
     * and its actual size is used for the bitmap. Set modules become opaque black and the rest
     * stay 0, which is fully transparent. Any encoding error returns null.
     */
    private static Bitmap CreateOneDCode(String str, BarcodeFormat barcodeFormat, int wwidth,int hheight) {
        int width = wwidth;
        int height = hheight;
        Bitmap bitmap = null;
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(str,
                    barcodeFormat, width, height);
            width = matrix.getWidth();
            height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * Scales by the two factors with filtering into a new bitmap, leaving the source as it is.
     */
    private static Bitmap scaleBitmap(Bitmap bit, float xScalse, float yScale) {
        int bmpWidth = bit.getWidth();
        int bmpHeight = bit.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(xScalse, yScale);
        Bitmap resizedBitmap = Bitmap.createBitmap(bit, 0, 0, bmpWidth,
                bmpHeight, matrix, true);
        return resizedBitmap;
    }

    /**
     * When ismeasure is true, lays the list out at the given width and at its full content height
     * from getTotalHeightofListView, which also changes its layout params; it then returns the
     * view's drawing cache. A null view returns null.
     */
    public static Bitmap getLayoutBitmap(boolean ismeasure, ListView v,
                                         int width) {
        Bitmap bmp2 = null;
        if (v != null) {
            if (ismeasure) {
                v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                v.layout(0, 0, width, getTotalHeightofListView(v));
            }
            v.setDrawingCacheBackgroundColor(1);
            v.setDrawingCacheEnabled(true);
            bmp2 = v.getDrawingCache();
        }
        return bmp2;
    }

    /**
     * Picks the elements whose Left falls in the band for page and, for pages 2 and 3, shifts Left
     * back by one or two band widths so the band starts at 0. It changes the passed dictionaries
     * in place and keeps the same objects in the result, so callers pass a deep copy. The bounds
     * are strict, so a Left of exactly 96 or 192 falls in no band, and any page outside 1 to 3
     * gives an empty list. Left 130 on page 2 becomes 34.
     */
    private static List<Hashtable<String,String>> setLabelPagint(int page,List<Hashtable<String,String>> LableDicts,int percintlayer){
        double apercintlayer = (double)percintlayer;

        List<Hashtable<String,String>> LableDicts2 = new ArrayList<Hashtable<String, String>>();
        for (Hashtable<String, String> dics:LableDicts) {
            String aleftstr = dics.get("Left").toString();
            String atopstr = dics.get("Top").toString();

            // Parsed with the current locale here, while getWidthOrHeight later parses the same
            // value with Double.parseDouble.
            double aleftdoub = LanguageLocal.ConvertStringToDoubleWithCurent(aleftstr);
            double atopdoub = LanguageLocal.ConvertStringToDoubleWithCurent(atopstr);

            if(page == 1)
            {
                if(aleftdoub<apercintlayer)
                {
                    LableDicts2.add(dics);
                }
            }

            if(page == 2)
            {
                if(apercintlayer<aleftdoub&&aleftdoub<apercintlayer*2)
                {
                    dics.remove("Left");
                    // Stored as a plain Java double string, such as "34.0".
                    dics.put("Left",""+(aleftdoub-apercintlayer));
                    LableDicts2.add(dics);
                }
            }

            if(page == 3)
            {
                if(apercintlayer*2<aleftdoub&&aleftdoub<apercintlayer*3)
                {
                    dics.remove("Left");
                    dics.put("Left",""+(aleftdoub-apercintlayer*2));
                    LableDicts2.add(dics);
                }
            }
        }
        return LableDicts2;
    }
    /**
     * Maps FontSize, truncated to int, onto the printer's built-in fonts: 1-7 FONT_1, 8-12 FONT_2,
     * 13-14 FONT_3, 15-20 FONT_4, 21 and up FONT_5. Missing, zero or negative sizes fall back to
     * FONT_3, and 7.9 truncates to 7 and gives FONT_1.
     */
    private static TscCommand.FONTTYPE getLabelFontSize(Hashtable<String, String> datas) {
        String fontsize_s = datas.get("FontSize");
        int fontsize = fontsize_s == null ? 0 :(int)Double.parseDouble(fontsize_s);
        TscCommand.FONTTYPE size = TscCommand.FONTTYPE.FONT_3;
        if (fontsize >= 1 && fontsize < 8) {
            size = TscCommand.FONTTYPE.FONT_1;
        } else if (fontsize >= 8 && fontsize <= 12) {
            size = TscCommand.FONTTYPE.FONT_2;
        } else if (fontsize > 12 && fontsize < 15) {
            size = TscCommand.FONTTYPE.FONT_3;
        } else if (fontsize >= 15  && fontsize < 21) {
            size = TscCommand.FONTTYPE.FONT_4;
        } else if (fontsize >= 21) {
            size = TscCommand.FONTTYPE.FONT_5;
        }
        return size;
    }

    /**
     * Doubles the character scale for FontSize 25 and above; anything smaller, missing or negative
     * keeps MUL_1.
     */
    private static TscCommand.FONTMUL getLabelScale(Hashtable<String, String> datas) {
        String fontsize_s = datas.get("FontSize");
        int fontsize = fontsize_s == null ? 0 :(int)Double.parseDouble(fontsize_s);
        TscCommand.FONTMUL size = TscCommand.FONTMUL.MUL_1;
        if (fontsize >= 1 && fontsize < 25) {
            size = TscCommand.FONTMUL.MUL_1;
        } else if (fontsize >= 25 ) {
            size = TscCommand.FONTMUL.MUL_2;
        }
        return size;
    }

    /**
     * Draws an image element, where left and top are its Left*8 and Top*8. Transparent areas are
     * painted white first. Landscape turns the image 90 degrees and places it at pageHeight*8 -
     * top - Height*8, left. Portrait Reverse turns it 180 degrees and counts its corner back from
     * both page edges instead of switching direction, while plain portrait places it at (left,
     * top). Height and Width are truncated to int before the multiply.
     */
    private static void getBitmapExact(boolean isLandScape, int left, int top, TscCommand tsc, Hashtable<String, String> datas,Bitmap mLabelBitmap,LabelTemplate mLabelTemplate){
            Bitmap bitMap = drawBgBitmap(Color.WHITE, mLabelBitmap);
            if (isLandScape) {
                Bitmap result = rotationBitmap(90, bitMap);
                if (mLabelTemplate.Reverse){
                    tsc.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);
                    tsc.addBitmap(LabelInstanceManger.getPageHeight() * 8
                                    - top - (int) (Double.parseDouble(datas.get("Height"))) * 8,
                            left, TscCommand.BITMAP_MODE.OVERWRITE, result.getWidth(), result);
                }else{
                    tsc.addBitmap(LabelInstanceManger.getPageHeight() * 8
                                    - top - (int) (Double.parseDouble(datas.get("Height"))) * 8,
                            left, TscCommand.BITMAP_MODE.OVERWRITE, result.getWidth(), result);
                }

            } else {
                if (mLabelTemplate.Reverse){
                    Bitmap result = rotationBitmap(180, bitMap);
                    // Page width 60, left 40 and Width 10 give x = 480 - 40 - 80 = 360.
                    tsc.addBitmap(LabelInstanceManger.getPageWidth() * 8
                                    - left - (int) (Double.parseDouble(datas.get("Width"))) * 8,
                            LabelInstanceManger.getPageHeight() * 8
                                    - top - (int) (Double.parseDouble(datas.get("Height"))) * 8, TscCommand.BITMAP_MODE.OVERWRITE, result.getWidth(), result);
                }else{
                    tsc.addBitmap(left, top, TscCommand.BITMAP_MODE.OVERWRITE, bitMap.getWidth(), bitMap);
                }
            }
    }
    /**
     * Chooses a font and writes text at an already aligned position, where i_width is the x (the
     * Left side) and i_height the y. The default language, zh-CN, zh-TW and en-US use the
     * SIMPLIFIED_CHINESE font scaled by fontMul; other languages get the size-based font at scale
     * 1. The app language is read through mFieldContext, so sendLabelData must have set it.
     */
    private static void addFinalText(boolean isDefaultLng, LabelTemplate mLabelTemplate, boolean isLandScape, int i_width, int i_height, String text, TscCommand tsc, TscCommand.FONTTYPE fontType, TscCommand.FONTMUL fontMul) {
        TscCommand.FONTTYPE fonttype = null;
        TscCommand.FONTMUL fontmul = null;
        String labellang = ApplicationSetting.Instance(mFieldContext).getGeneral_App_Language();
        if (isDefaultLng
                || labellang.equals("zh-CN")
                || labellang.equals("zh-TW")
                || labellang.equals("en-US")){
            fonttype = TscCommand.FONTTYPE.SIMPLIFIED_CHINESE;
            fontmul = fontMul;
        } else {
            fonttype = fontType;
            fontmul = TscCommand.FONTMUL.MUL_1;
        }

        if (isLandScape) {
            if (mLabelTemplate.Reverse){
                tsc.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);
                // Landscape turns the text 90 degrees and swaps the axes: x counts back from the
                // page height, and y is the aligned left.
                tsc.addText(LabelInstanceManger.getPageHeight() * 8
                                - i_height, i_width, fonttype,
                        TscCommand.ROTATION.ROTATION_90, fontmul, fontmul, text);
            }else{
                tsc.addText(LabelInstanceManger.getPageHeight() * 8
                                - i_height, i_width, fonttype,
                        TscCommand.ROTATION.ROTATION_90, fontmul, fontmul, text);
            }

        } else {
            // Reverse adds a FORWARD direction command before the text; the position is the same
            // as without Reverse.
            if (mLabelTemplate.Reverse){
                tsc.addDirection(TscCommand.DIRECTION.FORWARD, TscCommand.MIRROR.NORMAL);
                tsc.addText(i_width, i_height, fonttype,
                        TscCommand.ROTATION.ROTATION_0, fontmul, fontmul, text);
            }else{
                tsc.addText(i_width, i_height, fonttype,
                        TscCommand.ROTATION.ROTATION_0, fontmul, fontmul, text);
            }
        }

    }
    /**
     * Returns a new bitmap rotated by argorient degrees with filtering; a 90-degree turn swaps
     * width and height, and a 180-degree turn keeps them.
     */
    private static Bitmap rotationBitmap(int argorient, Bitmap argbmp) {
        Matrix argm = new Matrix();
        argm.postRotate(argorient);
        Bitmap bitmaprotation = Bitmap.createBitmap(argbmp, 0, 0,
                argbmp.getWidth(), argbmp.getHeight(), argm, true);
        return bitmaprotation;
    }
    /**
     * Makes a new bitmap of the same size and config, fills it with bgColor and draws the source
     * on top, so transparent pixels end up as bgColor; the source itself is not drawn on.
     */
    public static Bitmap drawBgBitmap(int bgColor, Bitmap srcBm) {
        Paint paint = new Paint();
        paint.setColor(bgColor);
        Bitmap tmpBm = Bitmap.createBitmap(srcBm.getWidth(), srcBm.getHeight(),
                srcBm.getConfig());
        Canvas bmpCanvas = new Canvas(tmpBm);
        bmpCanvas.drawRect(0, 0, srcBm.getWidth(), srcBm.getHeight(), paint);
        bmpCanvas.drawBitmap(srcBm, 0, 0, paint);
        return tmpBm;
    }
}
