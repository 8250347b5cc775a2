/*
 * Reads the allowed log levels from an XML file in the app's private userdata directory and turns
 * them into CategoryLog values. Instance creates one shared object under a lock. Its constructor
 * builds the relative path and calls Load, which parses the file or falls back to an empty
 * LogConfig root. ReadSetting then fills logLevelsList from LogLevels/Level elements. getLogLevels
 * maps the stored strings to enum values on each call, and the file is read only once, during
 * construction.
 */
package com.sydara.general.log;

import android.content.Context;

import com.sydara.general.common.GeneralMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class LogSetting {
    /**
     * Serializes Instance so two threads cannot both see null and each build an object.
     */
    private static Lock instanceLock = new ReentrantLock();
	private static String labelComparisonRootName = "LogConfig";
	private static String ModuleName="LogLevels";
	private static String LabelName="Level";
	
	private Context context;
	private String configPathAndName;
    /**
     * Holds the Level texts from the last LogLevels element read; ReadSetting always assigns it,
     * so it is non-null once construction finishes.
     */
    private List<LogSettingModel> logLevelsList = null;
    
    private boolean isReadOnly = true;

    public boolean IsReadOnly() {
        return isReadOnly;
    }

    public void setReadOnly(boolean value)
    {
        if (isReadOnly != value)
        {
            isReadOnly = value;
        }
    }

	private volatile static LogSetting logSetting;
	
	/**
	 * Only the first call's context is kept; later calls return the existing object and ignore
	 * their argument.
	 */
	public static LogSetting Instance(Context context){
		//将对象的创建写入同步
		instanceLock.lock();
		try {
			if(logSetting == null){
				logSetting = new LogSetting(context);
			}
		} finally {
			instanceLock.unlock();
		}
		return logSetting;
	}
	
	private LogSetting(Context context)
	{
		this.context = context;
		// Relative to the userdata plus GeneralMethod.LogPath directory that LoadXDocument
		// prepends.
		this.configPathAndName = "config/LogConfig.xml";
		
		Load();
	}

	private void Load(){

        Document xDocument = LoadXDocument(context, this.configPathAndName);
        // A missing or unparsable file arrives here as null; the empty root makes ReadSetting
        // produce an empty level list instead of failing.
        if (xDocument==null){
            Element root = DocumentHelper.createElement(labelComparisonRootName);
            Document doc = DocumentHelper.createDocument(root);
            xDocument = doc;
        }
        ReadSetting(xDocument);
	}
	
	public static Document LoadXDocument(Context context, String configPathAndName){

        // Full path is the userdata dir, then GeneralMethod.LogPath, then "/", then the relative
        // name; getDir creates the userdata directory if it does not exist.
        String fullAccessPath = context.getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath()+GeneralMethod.LogPath+"/"+configPathAndName;
        Document xDocument = null;
        // Any read or parse error is swallowed, so callers see only a null result.
        try{
        	xDocument = loaConfig(fullAccessPath);
        }catch(Exception ex){
        }

        return xDocument;
	}

    private static Document loaConfig(String configPathAndName) throws Exception
	{
		SAXReader reader = new SAXReader();
        try
        {
            Document document = reader.read(new File(configPathAndName));
            return document;
        }catch(Exception ex)
        {
            throw ex;//为了将异常直接抛出
        }
	}
    
    /**
     * Matching is exact and case-sensitive, unknown strings are skipped and duplicates kept; for
     * example, texts "Error", "info", "Error" give [Error, Error].
     */
    public List<CategoryLog> getLogLevels(){
    	List<CategoryLog> list = new ArrayList<CategoryLog>();
    	for(int i=0;i<logLevelsList.size();i++){
    		if(logLevelsList.get(i).mLogLevel.equals("Error")){
    			list.add(CategoryLog.Error);
    		}
    		if(logLevelsList.get(i).mLogLevel.equals("Debug")){
    			list.add(CategoryLog.Debug);
    		}
    		if(logLevelsList.get(i).mLogLevel.equals("Warn")){
    			list.add(CategoryLog.Warn);
    		}
    		if(logLevelsList.get(i).mLogLevel.equals("System")){
    			list.add(CategoryLog.System);
    		}
    		if(logLevelsList.get(i).mLogLevel.equals("Info")){
    			list.add(CategoryLog.Info);
    		}
    	}
    	return list;
    }

    private void ReadSetting(Document doc){
        logLevelsList = new ArrayList<LogSettingModel>();
        Element root = doc.getRootElement();
        
        // The root element's name is not checked, so any root holding LogLevels children is
        // accepted.
        List<Element> xes = root.elements(ModuleName);
        
        Iterator<Element> it = xes.iterator();
        while(it.hasNext()){
        	Element xe = it.next();
        	
        	List<LogSettingModel> logLevels = new ArrayList<LogSettingModel>();
        	
        	{
                List<Element> zxes = xe.elements(LabelName);
                
                Iterator<Element> t = zxes.iterator();
                while(t.hasNext()){
                	Element zxe = t.next();
                	
                	LogSettingModel model = new LogSettingModel();
                	// getTextTrim drops surrounding whitespace, so a Level with text " Warn "
                	// stores "Warn".
                	model.mLogLevel = zxe.getTextTrim();
                	
                	logLevels.add(model);
                }
        	}
        	
        	// Each LogLevels element replaces the whole list, so only the last one's Level entries
        	// remain.
        	logLevelsList = logLevels;
        }
    }

    /**
     * Inner (non-static) class, so each model instance is bound to an enclosing LogSetting.
     */
    public class LogSettingModel
    {
        public String mLogLevel;
    }

}
