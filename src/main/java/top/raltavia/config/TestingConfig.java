/*
 * Reads detection settings from properties/testingconfig.properties in the working directory into
 * twenty static string fields shared across the program. It uses the same load steps as the mail
 * settings. testingconfig_init_ must run before any field is read, and a field is null until then
 * or whenever its key is missing. Every value stays text, including counts, line numbers and
 * durations, so each reader must parse what it needs.
 */
package top.raltavia.config;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class TestingConfig {

	public static String privilegedUser;		// 特权用户类型（root）
	public static String remoteAccountInformation;		// 远程登录账移动位置
	public static String loginFailureRecord;			// 登录时输入密码的错误行数
	public static String firstLineOfLoginBlast;			// 登录时输入密码的正确行数
	public static String logBlastLastLine;				// last命令查看会话历史时，爆破行IP第一行所在全部行数；
	public static String locationBlastingIp;			// 爆破登录的IP
	public static String accountNameBlasted;			// 被爆破的账户
	public static String loginSuccessInformation;		// 登录成功信息
	public static String successfulIpLogin;				// 爆破后可能的成功登录IP地址
	public static String privilegedUserWhiteList;		// 特权用户白名单
	/**
	 * Held as text; a caller that needs a number of seconds must convert it itself.
	 */
	public static String highRiskFailureTimes;			// 最高允许的爆破时长：秒
	public static String regionWhiteList;				// 地区白名单
	public static String LastLoginSuccessful;			// 最近的一次登录成功报文的行数
	public static String LastLoginSuccessfulIp;			// 最近一次登录成功IP地址
	public static String commonLoginAddress;			// 常用登录地址
	public static String commonLoginIp;					// 常用登录IP地址
	public static String commonLoginAccounts;			// 常用登录账户名
	public static String commonLoginTime;				// 常用登录时间段
	public static String LastLoginSuccessfulId;			// 最近一次的用户名
	public static String LastLoginSuccessfulTime;		// 最近一个正常非常用登陆时间段登录成功的IP地址
	
	/**
	 * Static, so the fields are class-wide and a repeated call replaces every value from the file.
	 */
	static public void testingconfig_init_()
	{
		Properties pro = new Properties();
        File directory = new File("");
        File filePath = directory.getAbsoluteFile();
        // The path is built from the working directory, so running from /srv reads
        // /srv/properties/testingconfig.properties.
        String propertiesPath = filePath + "/properties/testingconfig.properties";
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
        
        // Each field takes the key spelled exactly like it, including the capitalised Last...
        // keys; if a key is renamed in the file but not here, that field is left null.
        privilegedUser = pro.getProperty("privilegedUser");
        remoteAccountInformation = pro.getProperty("remoteAccountInformation");
        loginFailureRecord = pro.getProperty("loginFailureRecord");
        firstLineOfLoginBlast = pro.getProperty("firstLineOfLoginBlast");
        logBlastLastLine = pro.getProperty("logBlastLastLine");
        locationBlastingIp = pro.getProperty("locationBlastingIp");
        accountNameBlasted = pro.getProperty("accountNameBlasted");
        loginSuccessInformation = pro.getProperty("loginSuccessInformation");
        successfulIpLogin = pro.getProperty("successfulIpLogin");
        privilegedUserWhiteList = pro.getProperty("privilegedUserWhiteList");
        highRiskFailureTimes = pro.getProperty("highRiskFailureTimes");
        regionWhiteList = pro.getProperty("regionWhiteList");
        LastLoginSuccessful = pro.getProperty("LastLoginSuccessful");
        LastLoginSuccessfulIp = pro.getProperty("LastLoginSuccessfulIp");
        commonLoginAddress = pro.getProperty("commonLoginAddress");
        commonLoginIp = pro.getProperty("commonLoginIp");
        commonLoginAccounts = pro.getProperty("commonLoginAccounts");
        commonLoginTime = pro.getProperty("commonLoginTime");
        LastLoginSuccessfulId = pro.getProperty("LastLoginSuccessfulId");
        LastLoginSuccessfulTime = pro.getProperty("LastLoginSuccessfulTime");

	}

}
