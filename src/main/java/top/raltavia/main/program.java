/*
 * Runs each security check and reacts to its result. A check prints a heading, asks
 * SshSafetyInspection or AbnormalLoginDetection for a boolean and prints the verdict. On an alert
 * it sends the matching mail when mailValve is 1 and prints a log notice when logValve is 1. The
 * three helper objects are created once per program instance and reused by every check. Only the
 * exact value 1 enables mail or logging; any other number leaves them off.
 */
package top.raltavia.main;

import top.raltavia.util.AbnormalLoginDetection;
import top.raltavia.util.SecMail;
import top.raltavia.util.SshSafetyInspection;

public class program {

	SshSafetyInspection sshInspection = new SshSafetyInspection();	// ssh安全性巡检实例，用于获取巡检结果
	SecMail secMail = new SecMail();								// 邮件发送组件实例
	AbnormalLoginDetection abnormalLoginDetection = new AbnormalLoginDetection();	// 安全预警算法实例，用于获取预警结果
	
	/** ssh安全性巡检 */
    public void runSecSsh(int mailValve, int logValve)	//mailvalve：是否调用发送邮件，logValve：是否调用写入log
    {
    	System.out.println("-- 开始检测当前是否有恶意用户在爆破登录 --");
    	// The alert path is the else branch, taken when isBlast returns true.
    	if(!sshInspection.isBlast())	// 如果返回FLASE;
    	{
    		System.out.println("当前无爆破行为，核查无异常！");
    	}else {
    		System.out.println("警告！当前有恶意用户在进行爆破登录！");
    		// Mail is sent before the log notice, so an exception thrown while mailing skips the
    		// log line.
    		if(mailValve == 1)		// 如果开启了发送通知功能，则启用（默认开启）
    		{
    			secMail.toSendMail_ssh();
    		}
    		if(logValve == 1)		// 如果开启了写入程序日志，则启用（默认关闭）
    		{
    			// logValve only prints this notice; nothing is written to a file here.
    			System.out.println("程序记录相应操作记录");
    		}
    	}
    }
    
    /** 本地异常用户登录检测 */
    public void runSecNotPath(int mailValve, int logValve)	//mailvalve：是否调用发送邮件，logValve：是否调用写入log
    {
    	System.out.println("-- 开始检测当前是否有异常登录情况（非河南IP登录） --");
    	// This is the one check that alerts on a false result: the mail and log steps run only
    	// when isRemoteLogin returns false.
    	if(sshInspection.isRemoteLogin())	// 如果返回TURE;
    	{	// TURE表示不是远程登录；
    		System.out.println("当前无异常登录情况，核查无异常！");
    	}else {	// 如果返回FALSE;
    		System.out.println("警告！当前主机已被异常IP登录，个人数据可能已经被泄露！");
    		if(mailValve == 1)		// 如果开启了发送通知功能，则启用（默认开启）
    		{
    			secMail.toSendMail_notpath();
    		}
    		if(logValve == 1)		// 如果开启了写入程序日志，则启用（默认关闭）
    		{
    			System.out.println("程序记录相应操作记录");
    		}
    	}
    }
    
    /** 非常用登陆IP检测 */
    public void runSecNotIp(int mailValve, int logValve)	//mailvalve：是否调用发送邮件，logValve：是否调用写入log
    {
    	System.out.println("-- 开始检测当前是否有非表名单中IP登录 --");
    	if(abnormalLoginDetection.commonLoginIpJudge())	// 如果返回TURE;
    	{	// TURE表示异常登录；
    		System.out.println("警告！当前主机已被非白名单中IP登录，个人数据可能已经被泄露！");
    		if(mailValve == 1)		// 如果开启了发送通知功能，则启用（默认开启）
    		{
    			secMail.toSendMail_notip();
    		}
    		if(logValve == 1)		// 如果开启了写入程序日志，则启用（默认关闭）
    		{
    			System.out.println("程序记录相应操作记录");
    		}
    	}else {	// 如果返回FALSE;
    		System.out.println("当前无异常登录情况，核查无异常！");
    	}
    }
    
    /** 非白名单登录检测 */
    public void runSecNotWhiteListPath(int mailValve, int logValve)	//mailvalve：是否调用发送邮件，logValve：是否调用写入log
    {
    	System.out.println("-- 开始检测当前是否有非白名单登录地址登录 --");
    	// The alert calls toSendMail_notpath, the same mail method used by runSecNotPath, so the
    	// two checks share one mail path.
    	if(abnormalLoginDetection.commonLoginAddressJudge())	// 如果返回TURE;
    	{	// TURE表示非白名单登录；
    		System.out.println("警告！当前主机已被非白名单登录地址登录，个人数据可能已经被泄露！");
    		if(mailValve == 1)		// 如果开启了发送通知功能，则启用（默认开启）
    		{
    			secMail.toSendMail_notpath();
    		}
    		if(logValve == 1)		// 如果开启了写入程序日志，则启用（默认关闭）
    		{
    			System.out.println("程序记录相应操作记录");
    		}
    	}else {	// 如果返回FALSE;
    		System.out.println("当前无异常登录情况，核查无异常！");
    	}
    }
    
    /** 非常用账号登录检测 */
    public void runSecNotId(int mailValve, int logValve)	//mailvalve：是否调用发送邮件，logValve：是否调用写入log
    {
    	System.out.println("-- 开始检测当前是否有非常用账号登录 --");
    	if(abnormalLoginDetection.commonLoginAccountsJudge())	// 如果返回TURE;
    	{	// TURE表示非常用账号登录；
    		System.out.println("警告！当前主机已被非常用账号登录，个人数据可能已经被泄露！");
    		if(mailValve == 1)		// 如果开启了发送通知功能，则启用（默认开启）
    		{
    			secMail.toSendMail_notid();
    		}
    		if(logValve == 1)		// 如果开启了写入程序日志，则启用（默认关闭）
    		{
    			System.out.println("程序记录相应操作记录");
    		}
    	}else {	// 如果返回FALSE;
    		System.out.println("当前无异常登录情况，核查无异常！");
    	}
    }
    
    /** 非常用登陆时间检测 */
    public void runSecNotTime(int mailValve, int logValve)	//mailvalve：是否调用发送邮件，logValve：是否调用写入log
    {
    	System.out.println("-- 开始检测当前是否有非常用登陆时间段登录 --");
    	// commonLoginTimeJudge decides the alert, and toSendMail_nottime is the mail sent for it.
    	if(abnormalLoginDetection.commonLoginTimeJudge())	// 如果返回TURE;
    	{	// TURE表示非常用登陆时间段登录；
    		System.out.println("警告！当前主机存在非常用登陆时间段登录，个人数据可能已经被泄露！");
    		if(mailValve == 1)		// 如果开启了发送通知功能，则启用（默认开启）
    		{
    			secMail.toSendMail_nottime();
    		}
    		if(logValve == 1)		// 如果开启了写入程序日志，则启用（默认关闭）
    		{
    			System.out.println("程序记录相应操作记录");
    		}
    	}else {	// 如果返回FALSE;
    		System.out.println("当前无异常登录情况，核查无异常！");
    	}
    }
}
