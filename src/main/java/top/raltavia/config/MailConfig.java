/*
 * Loads mail settings from a properties file under the process's working directory into static
 * string fields, which any class can read once mailconfig_init_ has run. Until that call, and for
 * any key missing from the file, the fields stay null.
 */
package top.raltavia.config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MailConfig {
	
	public static String senderAddress;
	public static String recipientAddress;
	public static String senderAccount;
	public static String senderPassword;
	public static String userAuthClass;
	/**
	 * Each Class/Parameter pair is kept as raw text exactly as written in the file; nothing here
	 * checks or converts it.
	 */
	public static String userAuthParameter;
	public static String transportProtocolClass;
	public static String transportProtocolParameter;
	public static String senderServerPathClass;
	public static String senderServerPathParameter;
	
	static public void mailconfig_init_() {
		Properties pro = new Properties();
        // new File("") resolves to the current working directory, so the path depends on where
        // java is launched: starting from /opt/app reads
        // /opt/app/properties/mailconfig.properties.
        File directory = new File("");
        File filePath = directory.getAbsoluteFile();
        String propertiesPath = filePath + "/properties/mailconfig.properties";
        InputStream inStr = null;
		try {
			inStr = new BufferedInputStream(new FileInputStream(propertiesPath));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
        
        try {
			pro.load(inStr);
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        // getProperty returns null for an absent key, so that field becomes null; a second call
        // overwrites every field from the file again.
        senderAddress = pro.getProperty("senderAddress");
        recipientAddress = pro.getProperty("recipientAddress");
        senderAccount = pro.getProperty("senderAccount");
        senderPassword = pro.getProperty("senderPassword");
        userAuthClass = pro.getProperty("userAuthClass");
        userAuthParameter = pro.getProperty("userAuthParameter");
        transportProtocolClass = pro.getProperty("transportProtocolClass");
        transportProtocolParameter = pro.getProperty("transportProtocolParameter");
        senderServerPathClass = pro.getProperty("senderServerPathClass");
        senderServerPathParameter = pro.getProperty("senderServerPathParameter");
	}

}
