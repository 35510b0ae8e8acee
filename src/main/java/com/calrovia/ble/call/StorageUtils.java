/*
 * Reads one serialized object from a file and resolves a named directory, creating it when absent.
 * The directory sits under external storage when that is mounted and under the app's internal
 * files directory otherwise.
 */
package com.calrovia.ble.call;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class StorageUtils {
	
	public static Object readObjectFile(File file){
		Object obj = null;
		// A null or missing file, a directory, and any read or class-resolution failure all leave
		// null as the result.
		if (file!= null && file.isFile() && file.exists()) {
			try {
				try (FileInputStream fileInputStream = new FileInputStream(file);
						ObjectInputStream objInputStream = new ObjectInputStream(fileInputStream)) {
					obj = objInputStream.readObject();
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}  
		}
		return obj;
	}
	
	public static String getStorageDirectory(Context ctx, String dirName){
		try{
			boolean sdCardExist = Environment.getExternalStorageState().equals(  
					Environment.MEDIA_MOUNTED);   
			String rootPath;
			StringBuffer dirPath=new StringBuffer();
			if(sdCardExist){
				rootPath=Environment.getExternalStorageDirectory().getPath()+File.separator;  
			}else{  
				rootPath=ctx.getFilesDir().getAbsolutePath() + File.separator;  
			}
			dirPath.append(rootPath);
			dirPath.append(dirName + File.separator);
			File dir = new File(dirPath.toString());
			if(!dir.exists()){
				dir.mkdirs(); 
				System.err.println("sky-test,create file path >>"+dirPath.toString());
			}
			// On success the returned path ends with a separator; any exception on the way yields
			// an empty string instead.
			return dirPath.toString();
		}catch(Exception e){
			return "";
		}
	}
}
