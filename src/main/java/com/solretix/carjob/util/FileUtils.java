/*
 * Small file helpers built on java.io. readFile joins a text file's lines with CRLF. writeFile
 * creates the parent directories through createParentDirs and then writes or appends the text.
 * deleteRecursively removes a file, or a directory and everything under it, depth first.
 */
package com.solretix.carjob.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {
	
	/**
	 * 读文件
	 * 
	 * @param aFilePath
	 * 
	 * @return
	 */
	public static String readFile(String aFilePath) {
		String returnValue = null;
		File file = new File(aFilePath);
		// readFile returns null when the path is not a regular file, for example when it is
		// missing or is a directory.
		if (file != null && file.isFile()) {
			String line = "";
			StringBuilder sb = new StringBuilder("");
			InputStreamReader inputStreamReader = null;
			BufferedReader bufferedReader = null;
			try {
				inputStreamReader = new InputStreamReader(new FileInputStream(
						file));
				bufferedReader = new BufferedReader(inputStreamReader);
				while ((line = bufferedReader.readLine()) != null) {
					// The separator is added only once the builder holds some text. Because of
					// this, leading empty lines are dropped: the lines "", "a" give "a".
					if (!sb.toString().equals("")) {
						sb.append("\r\n");
					}
					sb.append(line);
				}
				bufferedReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				if(bufferedReader!=null){
					try {
						bufferedReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			// If an IOException stops the read partway, the lines read so far are still returned.
			// An empty file gives "".
			returnValue = sb.toString();
		}
		return returnValue;
	}

	/**
	 * 写文件
	 * 
	 * @param aFilePath
	 * @param aContent
	 * @param append
	 * @return
	 */
	public static boolean writeFile(String aFilePath, String aContent,
			boolean append) {
		FileWriter writer = null;
		boolean returnValue = false;
		// Null or empty content writes nothing and returns false.
		if (!TextUtils.isEmpty(aContent)) {
			try {
				// 创建路径
				FileUtils.createParentDirs(aFilePath);
				writer = new FileWriter(aFilePath, append);
				writer.write(aContent);
				writer.close();
				returnValue = true;
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (writer != null) {
					try {
						writer.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return returnValue;
	}
	public static boolean writeFile(String aFilePath,String aContent){
		return writeFile(aFilePath, aContent, false);
	}
	/**
	 * 获得父目录
	 * 
	 * @param aFilePath
	 * @return
	 */
	public static String getParentPath(String aFilePath) {
		String returnValue = aFilePath;
		if (!TextUtils.isEmpty(aFilePath)) {
			// For example, "/a/b.txt" gives "/a", while "b.txt" (no separator) and "/b.txt"
			// (separator at index 0) both give "".
			int lastSpilt = aFilePath.lastIndexOf(File.separator);
			returnValue = lastSpilt == -1 ? "" : aFilePath.substring(0,
					lastSpilt);
		}
		return returnValue;
	}
	/**
	 * 创建父目录
	 * 
	 * @param aFilePath
	 * @return
	 */
	public static boolean createParentDirs(String aFilePath) {
		boolean isCreateSuccess = false;
		String parentPath = getParentPath(aFilePath);
		// An empty parent path, as for a bare name or a file directly under the root, reports
		// false without touching the disk.
		if (TextUtils.isEmpty(parentPath)) {
			isCreateSuccess = false;
		} else {
			File parentFile = new File(parentPath);
			isCreateSuccess = parentFile.exists() && parentFile.isDirectory();
			if (!isCreateSuccess) {
				isCreateSuccess = parentFile.mkdirs();
			}
		}
		return isCreateSuccess;
	}
	/**
	 * 递归的方式删除一个文件或者文件夹，删除一个文件则为删除文件本身
	 * 
	 * @param aFilePath
	 * @return
	 */
	public static boolean deleteRecursively(String aFilePath) {
		// An empty path or a path that does not exist gives true. The result reflects only the
		// final delete of the target; failures on children are not counted, except that they make
		// the target's own delete fail.
		boolean returnValue = true;
		if (!TextUtils.isEmpty(aFilePath)) {
			File target = new File(aFilePath);
			if (target.exists()) {
				if (target.isFile()) {
					returnValue = target.delete();
				} else if (target.isDirectory()) {
					File[] childElements = target.listFiles();
					for (File fileElement : childElements) {
						if (fileElement.isFile()) {
							fileElement.delete();
						} else if (fileElement.isDirectory()) {
							deleteRecursively(fileElement.getAbsolutePath());
						}
					}
					returnValue = target.delete();
				} else {
					returnValue = false;
				}
			}
		}
		return returnValue;
	}
}
