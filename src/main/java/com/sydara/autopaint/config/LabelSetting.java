/*
 * Keeps, per module name, an ordered list of labels with a default flag, read from a LabelLink.xml
 * document into labelDict by a single lazily created instance. GetLabels, getLabels and
 * GetDefaultLabels read only that in-memory map. A write must first clear isReadOnly; SaveLabels
 * then replaces one module's list, raises the Update counter, rewrites the whole file from
 * labelDict and turns read-only back on, rolling the map back if the write fails. delLabel
 * combines these steps: it saves each affected module, reloads the document, and deletes matching
 * label directories and ".lbl" files under the user-data label folder.
 */
package com.sydara.autopaint.config;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.XMLWriter;

public class LabelSetting {
	
	/**
	 * One label entry. mIsDefault comes from the IsDefault attribute. mIsSelected is true for
	 * entries read from the file and false for entries built by SaveLabels, and it is never
	 * written back.
	 */
	public class LabelSettingModel {
		public boolean mIsDefault;
		public boolean mIsSelected;
		public String mLabelName;
	}

	private static volatile LabelSetting settingLabel ;
	private static Lock instanceLock=new ReentrantLock();
	private static String labelComparisonRootName = "LabelComparison";
	private static String versionAttribute = "Version";
    private static String updateAttribute = "Update";
	private static String ModuleName = "Module";
	private static String nameAttribute = "Name";
    private static String LabelName = "Label";
    /**
     * Maps each module's Name attribute to its labels in document order; ReadSetting rebuilds it,
     * so it is non-null once the constructor has run.
     */
    private Hashtable<String,List<LabelSettingModel>> labelDict=null;
    private boolean isReadOnly = true;
	private String version = "1.0.0.0";
    /**
     * Counter stored in the root Update attribute; each successful save raises it by one, so 3 is
     * written as 4.
     */
    private int update = 0;
    private Context context;
    private String configPathAndName;
    
    /**
     * Scratch list shared by the recursive delLabelFile calls; each call deletes what it collected
     * and clears the list before returning.
     */
    List<File> labelFiles = new ArrayList<>();
    
	public boolean IsReadOnly()
	{
	 return isReadOnly; 
	}
	public void setReadOnly(boolean value) {
		if (this.isReadOnly != value)
        {
            this.isReadOnly = value;
        }
	}
	public String getVersion() {
		 		return version; 
	}
	public int getUpdate() {
		return update; 
	}
	/**
	 * Takes the lock on every call, so only one instance is ever built; the context from the first
	 * call is kept and later contexts are ignored.
	 */
	public static LabelSetting Instance(Context context)
    {
		instanceLock.lock();
        try
        {
        if (settingLabel == null)//安全&延迟加载
        {
        	settingLabel= new LabelSetting(context);
        }
        }
        finally
        {
        instanceLock.unlock();
        }
        return settingLabel;
    }
	private LabelSetting(Context context)
	{
		this.context = context;
		configPathAndName = "config/LabelLink.xml"; 
		Load(); 
	}
	/**
	 * Returns a new list holding only the names; a module missing from labelDict gives an empty
	 * list, not null.
	 */
	public List<String> GetLabels(String moduleName)
	{
		 List<String> labels = new ArrayList<>();
		 if (this.labelDict.containsKey(moduleName))
         {
             for(LabelSettingModel m : this.labelDict.get(moduleName))
             {
                 labels.add(m.mLabelName);
             }
         }
        return labels;
	}
	
	/**
	 * The list itself is new, but it holds the same model objects as labelDict, so changing their
	 * fields changes the cached settings.
	 */
	public List<LabelSettingModel> getLabels(String moduleName)
	{
		 List<LabelSettingModel> labels = new ArrayList<>();
		 if (this.labelDict.containsKey(moduleName))
		 	labels.addAll(this.labelDict.get(moduleName));
         
        return labels;
	}
	
	/**
	 * With exactly one label, that label is returned whatever its flag. Otherwise the last flagged
	 * label wins, so A(N), B(Y), C(Y) gives "C". An unknown module, or one with no flagged label,
	 * gives null.
	 */
	public String GetDefaultLabels(String moduleName)
	{		
		String labels=null;  
		if (this.labelDict.containsKey(moduleName))
        {
        List<LabelSettingModel> mLabelSettingModels=this.labelDict.get(moduleName);
        if (mLabelSettingModels != null && mLabelSettingModels.size() == 1)
        {
            labels = mLabelSettingModels.get(0).mLabelName ;
        }
        else
        {
        	for(LabelSettingModel m : this.labelDict.get(moduleName))
                    {
        		 if (m.mIsDefault)
                 {
                     labels = m.mLabelName;
                 }
                    } 
       
        }
        } 
        
        return labels;
	}
	
	/**
	 * The default is read from labelDict before the save, so if the deleted label was the default,
	 * no remaining label matches it and none is written with IsDefault="Y". result becomes true
	 * only when an exception is caught, and that exception also skips the remaining steps.
	 */
	public boolean delLabel(List<String> moduleList, List<String> labelList,String dellabelName) {
		boolean result = false;
		try {
			for (String module : moduleList) {
				List<String> list =GetLabels(module);
				if (list.contains(dellabelName)) {
					list.remove(dellabelName);
					updateLabelConfig(module, list, GetDefaultLabels(module));
				}
			}
			// Rereads the document so labelDict reflects what was saved.
			Load();
			String path = context.getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath() +"/UserData/label";
			File file = new File(path);
			delLabelFile(file, dellabelName);
		} catch (Exception e) {
			result = true;
		}
		return result;
	}

	/**
	 * SaveLabels writes nothing while isReadOnly is set, so the flag is cleared here first;
	 * SaveLabels sets it again.
	 */
	private void updateLabelConfig(String moduleName, List<String> labelList,
			String mDefaultLables) throws Exception {
		setReadOnly(false);
		SaveLabels(moduleName, labelList, mDefaultLables);
	}

	/**
	 * Searches depth first. A directory named exactly name is removed with all its contents, other
	 * directories are searched in turn, and files named name + ".lbl" are collected and deleted at
	 * the end of the call that found them.
	 */
	private void delLabelFile(File file, String name) {
		File[] list = file.listFiles();
		for (File dfile : list) {
			if (dfile.isDirectory()) {
				if (dfile.getName().equals(name)) {
					deleteAllFile(dfile);
				} else {
					delLabelFile(dfile, name);
				}
			} else {
				if (dfile.getName().equals( name + ".lbl")) {
					labelFiles.add(dfile);
				}
			}
		}
		for(File ff:labelFiles){
			ff.delete();
		}
		labelFiles.clear();
  }
	
	/**
	 * Children are deleted before their directory, because File.delete removes only empty
	 * directories.
	 */
	public void deleteAllFile(File file) {
		  if (file.exists()) {
		   if (file.isFile()) {

		    file.delete();

		   } else if (file.isDirectory()) {

		    File files[] = file.listFiles();

		    for (int i = 0; i < files.length; i++) {

		     deleteAllFile(files[i]);

		    }

		   }

		   file.delete();

		  }

	}
	
	/**
	 * Returns true only when the module changed and the file was written; on a read-only instance
	 * or an unchanged list it returns false and leaves labelDict alone. Any exception rethrown
	 * from here leaves the instance read-only.
	 */
	public boolean SaveLabels(String moduleName, List<String> labelList,String mDefaultLables) throws Exception  
        {  
            boolean isSave = false;
            try
            {
                List<LabelSettingModel> labels = GetLabels(labelList, mDefaultLables);
                if (!this.isReadOnly && HasModify(moduleName, labels))
                {
                    // Kept for rollback; null means the module is new and is simply removed again
                    // if the write fails.
                    List<LabelSettingModel> backLabels = this.labelDict.containsKey(moduleName) ? this.labelDict.get(moduleName) : null;
                    this.labelDict.remove(moduleName);
                    List<LabelSettingModel>  list=new ArrayList<>();
        				for(LabelSettingModel s:labels)
        				{
        					list.add(s);
        				}
        				this.labelDict.put(moduleName, list); 
                    this.update++;
                    // Built after the map and the counter have changed, so the file holds both the
                    // new list and the new Update value.
                    Document xDocument = WriteSeting();
                    FileWriter fileWriter = null;
                    try
                    { 
                        // Writes into the app's private "userdata/UserData" directory under
                        // configPathAndName, replacing the whole file with the current labelDict.
                        fileWriter = new FileWriter(new File(context.getDir("userdata", Context.MODE_PRIVATE).getAbsolutePath() + "/UserData/" + this.configPathAndName));
                        XMLWriter writer = new XMLWriter(fileWriter);
                        writer.write(xDocument); 
                        writer.close();
                        isSave = true;
                    }
                    catch (Exception ex)
                    {
                    	SettingUtility.WriteLog("LableSetting", "SaveLables", ex);
                    } 
                    finally
                    {
                        if (fileWriter != null)
                        {
                            try { fileWriter.close(); } catch (Exception ignored) { }
                        }
                    }
                    
                    // Puts back the previous list, or drops a new module, and the old counter, so
                    // memory matches the unchanged file.
                    if (!isSave)
                    {
                        this.labelDict.remove(moduleName);
                        if(backLabels!=null)
                        this.labelDict.put(moduleName, backLabels);
                        this.update--;
                    }
                    this.isReadOnly = true;
                } 
                return isSave;
            }  
            catch (Exception ex)
            {
            	this.isReadOnly = true;
            	 throw ex;
            	 }  
        }
        
        /**
         * When SettingUtility returns no document, an empty root with Version and Update
         * attributes is built, so ReadSetting can still parse Update.
         */
        private  void Load()  
        {  
        	Document xDocument= SettingUtility.LoadXDocument(context,this.configPathAndName);  
  
            if (xDocument==null)  
            {  
            	Element rootElement= DocumentHelper.createElement(this.labelComparisonRootName);
            	rootElement.addAttribute(this.versionAttribute, this.version);
            	rootElement.addAttribute(this.updateAttribute, String.valueOf(this.update)); 
            	xDocument= DocumentHelper.createDocument(rootElement);
            }  
            ReadSetting(xDocument);  
        }  
        
        /**
         * If a Module name appears twice, only the later Label list is kept, because put replaces
         * the earlier entry.
         */
        private  void ReadSetting(Document doc)  
        {  
            if (this.labelDict != null)  
            {  
                this.labelDict.clear();  
            }  
            this.labelDict = new Hashtable<String, List<LabelSettingModel>>(); 
              
            Element root = doc.getRootElement();  
            this.version = root.attributeValue(this.versionAttribute); 
            this.update = Integer.parseInt(root.attributeValue( this.updateAttribute)); 
            List<Element> modules= root.elements(ModuleName); 
            for(Element xe:modules)
            {
                List<LabelSettingModel> labels = new ArrayList<>();  
                List<Element> zxes= xe.elements(LabelName); 
                for(Element zxe:zxes)
                {  
                    LabelSettingModel model = new LabelSettingModel();  
                    model.mIsDefault = false;  
                    model.mIsSelected = true;  
                    if (zxe.attributeValue("IsDefault") != null)  
                    {  
                        // Only the exact value "Y" sets the flag; "N", "y" or any other value
                        // leave it false.
                        model.mIsDefault = zxe.attributeValue("IsDefault").equals("Y");  
                    }  
                    model.mLabelName = zxe.getTextTrim();  
                    labels.add(model);  
                } 
                // A module with a single label always treats it as the default, even when it is
                // marked IsDefault="N".
                if (labels.size() == 1)  
                {  
                    labels.get(0).mIsDefault= true;  
                }  
                this.labelDict.put(xe.attributeValue(this.nameAttribute), labels);  
            }  
        }  
        
        /**
         * Serializes every module in labelDict. Hashtable key order is unspecified, so module
         * order in the file may differ from the order read.
         */
        private Document WriteSeting()  
        {  
        	Element rootElement= DocumentHelper.createElement(this.labelComparisonRootName);
        	rootElement.addAttribute(this.versionAttribute, this.version);
        	rootElement.addAttribute(this.updateAttribute, String.valueOf(this.update));
            for(String key:this.labelDict.keySet())
            {  
                Element moduleXElement= DocumentHelper.createElement(ModuleName);
                moduleXElement.addAttribute(this.nameAttribute, key);  
                for(LabelSettingModel label:this.labelDict.get(key))
                {
                    Element el= DocumentHelper.createElement(LabelName); 
                    el.addAttribute("IsDefault", label.mIsDefault ? "Y" : "N"); 
                    el.setText(label.mLabelName);
                	moduleXElement.add(el);
                }
                rootElement.add(moduleXElement);
            } 
            Document doc= DocumentHelper.createDocument(rootElement);
            return doc;  
        }  
        
        /**
         * Null and empty names are dropped, and every name equal to the default is flagged, so
         * ["A", "", "B"] with default "B" gives A(N), B(Y).
         */
        private List<LabelSettingModel> GetLabels(List<String> labelList,String mDefaultLables)  
        {  
            List<LabelSettingModel> mLabelSettings = new ArrayList<>();  
            for(String mLable:labelList)
            {
                if (mLable == null || mLable.equals(""))  
                {  
                    continue;  
                }  
                LabelSettingModel mLsModel = new LabelSettingModel();  
                mLsModel.mIsDefault = false;  
                mLsModel.mIsSelected = false;  
                mLsModel.mLabelName =mLable; 
                if (mDefaultLables != null && mLable.equals(mDefaultLables))  
                {  
                    mLsModel.mIsDefault= true;  
                }  
                mLabelSettings.add(mLsModel);  
            }
            return mLabelSettings;  
        }  
        
        /**
         * Reports a change when the module is new, when the count differs, or when a stored label
         * has no counterpart with the same name and flag; stored A(Y), B(N) against A(N), B(Y)
         * counts as changed.
         */
        private boolean HasModify(String moduleName, List<LabelSettingModel> labels)  
        {  
        	
            if (!this.labelDict.containsKey(moduleName))  
            {  
                return true;  
            }  
            if (labels.size() !=this.labelDict.get(moduleName).size())  
            { 
                return true;  
            }  
            for(LabelSettingModel moduleLabel: this.labelDict.get(moduleName))
            {
                if (!containsLabel(labels, moduleLabel))  
                {  
                    return true;  
                }  
            }
            return false;  
        }  
        
        /**
         * Matches on both name and default flag; mIsSelected plays no part.
         */
        private boolean containsLabel(List<LabelSettingModel> labels, LabelSettingModel target)
        {
            for(LabelSettingModel m : labels)
            {
                if (m.mIsDefault == target.mIsDefault && m.mLabelName.equals(target.mLabelName))
                {
                    return true;
                }
            }
            return false;
        }
}
