/*
 * Keeps an in-memory table from module name to its label entries, loaded from the LabelLink.xml
 * config once, when the singleton is first created. Reads are answered from that table.
 * SaveLabels, reached through updateLabelConfig, replaces a module's list only when the read-only
 * flag is off and the list has changed; it rewrites the whole XML file, bumps the update counter,
 * and rolls both changes back if the write fails. delLabel removes a name from the given modules,
 * reloads the table, then deletes the matching .lbl files and folders.
 */
package com.sydara.autopaint.phone.print;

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

/**
 * Singleton holding, per module name, its label names and default flags. Saves go to
 * userdata/UserData/config/LabelLink.xml.
 */
public class LabelSetting
{
	/**
	 * Guards lazy creation so that concurrent first calls build only one instance.
	 */
	private static Lock instanceLock = new ReentrantLock();
	private static volatile LabelSetting settingLabel;
	private Hashtable<String, List<LabelSettingModel>> labelDict=null;
	private Context context;
	private boolean isReadOnly = true;
	
	public boolean IsReadOnly() { return isReadOnly; }
    public void setReadOnly(boolean value)
	{
	    if (isReadOnly != value)
	    {
	    	isReadOnly = value;
	    }
	}

	private String version="1.0.0.0";
	public String getVersion(){return version;}
	
	private  int update=0;
	public int getUpdate(){return update;}

	private String configPathAndName;
	private static String labelComparisonRootName = "LabelComparison";
	private static String versionAttribute = "Version";
	private static String updateAttribute = "Update";
	private static String ModuleName="Module";
	private static String nameAttribute="Name";
	private static String LabelName="Label";
	/**
	 * A shared scratch list: each delLabelFile call deletes and clears whatever has been collected
	 * by the end of its loop, including entries its caller added before recursing.
	 */
	List<File> labelFiles=new ArrayList<File>();;
	private LabelSetting(Context context)
	{
		this.context = context;
		this.configPathAndName = "config"+"/"+"LabelLink.xml";
		this.Load();
	}
	
	/**
	 * The context passed on the first call is kept for the life of the singleton; contexts passed
	 * on later calls are ignored.
	 */
	public static LabelSetting Instance(Context context)
	{
		instanceLock.lock();
		try
		{
		if (settingLabel == null)
		{
			settingLabel = new LabelSetting(context);	
		}
		}
		finally
		{
		instanceLock.unlock();
		}
		return settingLabel;
	}
	
	/**
	 * Returns a new list of names, empty for an unknown module, so editing it leaves the table
	 * untouched.
	 */
	public List<String> GetLabels(String moduleName)
	{
		List<String> labels=new ArrayList<String>();
		if (labelDict.containsKey(moduleName))
		{
			for(LabelSettingModel model:labelDict.get(moduleName))
			{
				labels.add(model.mLabelName);
			}
		}
		return labels;
	}
	
	/**
	 * Copies the list but not the models inside it, so changing a returned model's fields changes
	 * the stored entry.
	 */
	public List<LabelSettingModel> getLabels(String moduleName)
	{
		List<LabelSettingModel> labels=new ArrayList<LabelSettingModel>();
		if (labelDict.containsKey(moduleName))
		{
			labels.addAll(labelDict.get(moduleName));
		}
		return labels;
	}

	/**
	 * A module with a single entry returns that entry whatever its flag. Otherwise the last entry
	 * flagged as default wins, and null comes back when no entry is flagged or the module is
	 * unknown.
	 */
	public String GetDefaultLabels(String moduleName){
		String labels = null;
		if(labelDict.containsKey(moduleName)){
			List<LabelSettingModel> mLabelSettingModels = labelDict.get(moduleName);
			if(mLabelSettingModels != null && mLabelSettingModels.size() == 1){
				labels = mLabelSettingModels.get(0).mLabelName;
			}else{
				for(LabelSettingModel model:labelDict.get(moduleName)){
					if(model.mIsDefault){
						labels = model.mLabelName;
					}
				}
			}

		}
		return labels;
	}
	
	/**
	 * 删除标签
	 * @param moduleList
	 * @param labelList
	 * @param dellabelName
	 * @return 出错时返回 true
	 */
	public boolean delLabel(List<String> moduleList,List<String> labelList, String dellabelName)
	{
		// Any exception stops the remaining work and is reported only through the true result;
		// modules saved before the exception keep their change.
		boolean result=false;
		try
		{
			for(String module : moduleList)
			{
				List<String> list=GetLabels(module);
				if(list.contains(dellabelName)){
					list.remove(dellabelName);
					// The default is read from the table, which still holds the deleted name. If
					// the deleted label was the default, no remaining entry matches it and the
					// module is saved without a default, unless only one label is left, which
					// ReadSetting then makes the default on reload.
					updateLabelConfig(module,list,GetDefaultLabels(module));
				}
				
			}
			// Reloads from the file so the table matches what was actually written.
			Load();
			String filepath = context.getDir("userdata", 0).getAbsolutePath() + "/UserData/label";
			File file = new File(filepath);
			delLabelFile(file,dellabelName);
		}
		catch(Exception e){
			result=true;
		}
		return result;
	}
	
	private void updateLabelConfig(String moduleName,List<String> labelList, String mDefaultLables) throws Exception
	{
		// Clears the read-only flag first, because SaveLabels writes nothing while it is set.
		setReadOnly(false);
		SaveLabels(moduleName,labelList,mDefaultLables);
	}
	
	/**
	 * 删除文件夹中的文件
	 * @param file
	 * @param name
	 */
	private void delLabelFile(File file,String name){
		// A folder whose name equals the label name is removed whole, other folders are searched
		// recursively, and files match on the name plus ".lbl".
		File[] list=file.listFiles();
		for (File dfile : list){
		    if (dfile.isDirectory()){
		    	if(dfile.getName().equals(name)){
		    		deleteAllFile(dfile);
		    	}else{
		    		delLabelFile(dfile,name); 
		    	}
		    }else{
		    	if(dfile.getName().equals(name +".lbl")){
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
	 * Children are deleted before the folder itself, because File.delete cannot remove a non-empty
	 * directory.
	 */
	public void deleteAllFile(File file) { 
		if(file.exists()){ 
			if(file.isFile()){ 
				file.delete(); 
			}else if(file.isDirectory()){ 
				File files[] = file.listFiles(); 
				for(int i=0;i<files.length;i++){ 
					this.deleteAllFile(files[i]); 
				} 
			} 
			file.delete();
		} 
	}


	/**
	 * Returns false without writing when the flag is read-only or the new list matches the stored
	 * one; it returns true only after the XML has been written.
	 */
	public boolean SaveLabels(String moduleName,List<String> labelList, String mDefaultLables) throws Exception
	{
		boolean isSave=false;
		try
		{
			// Null or empty names are dropped, and only the name equal to mDefaultLables gets the
			// default flag.
			List<LabelSettingModel> labels=GetLabels(labelList, mDefaultLables);
			if (!isReadOnly && HasModify(moduleName,labels))
			{
				List<LabelSettingModel> backLabels=null;
				if (labelDict.containsKey(moduleName))
				{
					// Kept so that the table can be restored if writing the file fails.
					backLabels=labelDict.get(moduleName);
				}
				labelDict.remove(moduleName);
				List<LabelSettingModel> list=new ArrayList<LabelSettingModel>();
				for(LabelSettingModel s:labels)
				{
					list.add(s);
				}
				labelDict.put(moduleName,list);
				// Bumped before serialising so that the saved file carries the new counter value.
				update++;
				Document xDocument = WriteSeting();
				FileWriter fileWriter = null;
				try
				{
					fileWriter = new FileWriter(new File(context.getDir("userdata", 0).getAbsolutePath()+ "/UserData/" + configPathAndName));
					XMLWriter writer=new XMLWriter(fileWriter);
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
				// After a failed write, the previous list (or the absence of one) and the old
				// counter are restored, so memory matches the file on disk.
				if (!isSave)
				{
					labelDict.remove(moduleName);
					if (backLabels != null)
					{
						labelDict.put(moduleName,backLabels);
					}
					update--;
				}
				isReadOnly = true;
			}
		}
		catch (Exception ex)
		{
			// The flag is reset on an exception too, and the exception is then rethrown to the
			// caller.
			isReadOnly = true;
			throw ex;
		}
		return isSave;
	}
	
	  private void Load()
	  {
	    // With no file yet, an empty root carrying the current version and update counter is read
	    // instead, so the table starts empty.
	    Document xDocument = SettingUtility.LoadXDocument(context, configPathAndName);
	    if (xDocument == null)
	    {
	      Element rootElement = DocumentHelper.createElement(labelComparisonRootName);
	      rootElement.addAttribute(versionAttribute, version);
	      rootElement.addAttribute(updateAttribute, String.valueOf(update));
	      xDocument = DocumentHelper.createDocument(rootElement);
	    }
	    ReadSetting(xDocument);
	  }
	
	  private void ReadSetting(Document doc)
	  {
	    if (labelDict != null)
	    {
	      labelDict.clear(); 
	    }
	    labelDict = new Hashtable<String, List<LabelSettingModel>>();
	    Element root = doc.getRootElement();
	    version = root.attributeValue(versionAttribute);
	    // Integer.parseInt throws if the Update attribute is missing or not a number, and Load
	    // lets that exception pass up.
	    update =Integer.parseInt(root.attributeValue(updateAttribute));
	    List<Element> modules = root.elements(ModuleName);
	    for (Element xe : modules)
	    {
	      List<LabelSettingModel> labels=new ArrayList<LabelSettingModel>();
	      List<Element> zxes = xe.elements(LabelName);
	      for(Element zxe : zxes)
	      {
	    	LabelSettingModel model = new LabelSettingModel();
	        model.mIsDefault =false;
	        // Entries loaded from file are marked as selected, while entries that GetLabels builds
	        // for saving are not.
	        model.mIsSelected = true;
	        if(zxe.attributeValue("IsDefault")!=null)
	        {
	        	model.mIsDefault = (zxe.attributeValue("IsDefault").equals("Y"));
	        }
	        model.mLabelName = zxe.getTextTrim();
	        labels.add(model);
	      }
	      // A module with exactly one label always treats it as the default, whatever its
	      // IsDefault attribute says.
	      if (labels.size() == 1)
	      {
	    	  labels.get(0).mIsDefault = true;
	      }
	      // Hashtable rejects null keys, so a Module element without a Name attribute makes this
	      // put throw.
	      labelDict.put(xe.attributeValue(nameAttribute),labels);
	    }
	  }
	  
	  private Document WriteSeting()
	  {
	    Element rootElement = DocumentHelper.createElement(labelComparisonRootName);
	    rootElement.addAttribute(versionAttribute, version);
	    rootElement.addAttribute(updateAttribute, String.valueOf(update));
	    // Hashtable iteration order is unspecified, so modules may be written in a different order
	    // from the one they were read in.
	    for (String key : labelDict.keySet())
	    {
	      Element moduleXElement = DocumentHelper.createElement(ModuleName);
	      moduleXElement.addAttribute(nameAttribute, key);
	      for(LabelSettingModel label : labelDict.get(key))
	      {
	    	Element el = DocumentHelper.createElement(LabelName);
	    	// Writes Y or N, the values ReadSetting parses; on reading, any value other than Y
	    	// counts as not default.
	    	el.addAttribute("IsDefault",label.mIsDefault ? "Y" : "N");
	    	el.setText(label.mLabelName);
	    	moduleXElement.add(el);
	      }
	      rootElement.add(moduleXElement);
	    }
	    Document doc = DocumentHelper.createDocument(rootElement);
	    return doc;
	  }

	  private List<LabelSettingModel> GetLabels(List<String> labelList,
			String mDefaultLables) {
		List<LabelSettingModel> mLabelSettings=new ArrayList<LabelSettingModel>();
		for(String mLable:labelList){
			if(mLable!=null && !mLable.equals("")){
				LabelSettingModel mLsModel=new LabelSettingModel();
				mLsModel.mIsDefault=false;
				mLsModel.mIsSelected=false;
				mLsModel.mLabelName=mLable;
				if(mDefaultLables!=null && mLable.equals(mDefaultLables))
					mLsModel.mIsDefault=true;
				mLabelSettings.add(mLsModel);
			}
		}
		return mLabelSettings;
	}
	 /**
	  * LabelSettingModel does not override equals, so labels are matched by name and default flag.
	  */
	 private boolean HasModify(String moduleName,List<LabelSettingModel> labels)
	 {
		 if (!labelDict.containsKey(moduleName))
		 {
			return true;
		 }
		// Equal counts, plus every stored entry being found in the new list, mean no change. For
		// example, stored [A default, B] against new [B, A default] is unchanged, while moving the
		// default from A to B is a change.
		if (labels.size() != labelDict.get(moduleName).size()) {
			return true;
		}
	    List<LabelSettingModel> moduleLabels=labelDict.get(moduleName);
		for(LabelSettingModel moduleLabel:moduleLabels)
		{
			if(!containsLabel(labels, moduleLabel))
				return true;
		}
	    return false;
	  }

	 private boolean containsLabel(List<LabelSettingModel> labels, LabelSettingModel target)
	 {
		for(LabelSettingModel m:labels)
		{
			if(m.mIsDefault == target.mIsDefault && m.mLabelName.equals(target.mLabelName))
				return true;
		}
		return false;
	  }
	  
	  /**
	   * A non-static inner class, so instances are created only through a LabelSetting object, as
	   * ReadSetting and GetLabels do.
	   */
	  public  class LabelSettingModel
	  {
	    public boolean mIsSelected;
	    public boolean mIsDefault;
	    public String mLabelName;
	  }
	
}
